package org.altadex.type.java;

import org.altadex.util.ClassUtil;

/**
 * The type of a Java class, named as Java source names it (an int[] is "int[]").
 */
public class JavaType {
    private Class c;

    public JavaType(Class c) {
        this.c = c;
    }

    public Class getJavaClass() {
        return c;
    }

    public String toString() {
        return ClassUtil.normalizeClassName(c);
    }
}
