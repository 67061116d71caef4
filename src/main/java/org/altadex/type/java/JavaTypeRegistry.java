package org.altadex.type.java;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one {@link JavaType} per class, made on the first request for it.
 */
public class JavaTypeRegistry {
    private Map types = new HashMap();  // Class -> JavaType

    public JavaTypeRegistry() {
    }

    public JavaType getByClass(Class c) {
        JavaType jt = (JavaType) types.get(c);
        if(null == jt) {
            jt = new JavaType(c);
            types.put(c, jt);
        }
        return jt;
    }
}
