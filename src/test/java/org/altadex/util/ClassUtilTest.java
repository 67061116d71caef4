/*
 * Checks ClassUtil's class-name normalization, class loading, instance creation and
 * file-or-resource lookup. A missing class or resource, or a class that can't be instantiated,
 * gives null instead of an exception.
 */
package org.altadex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

public class ClassUtilTest {
    @Test
    public void names() {
        // The JVM descriptor "[[Z" becomes the source-style name "boolean[][]", the same as
        // normalizing the class object itself.
        assertEquals("boolean[][]", ClassUtil.normalizeClassName("[[Z"));
        assertEquals(ClassUtil.normalizeClassName(boolean[][].class), ClassUtil.normalizeClassName("[[Z"));
        assertEquals("java.lang.String[]", ClassUtil.normalizeClassName("[Ljava.lang.String;"));
        assertEquals("java.util.Map", ClassUtil.normalizeClassName("java.util.Map"));
        assertEquals("Map", ClassUtil.getShortClassName("java.util.Map"));
        assertEquals("ClassUtilTest", ClassUtil.getShortClassName(this));
    }

    @Test
    public void loadingAndInstances() {
        assertSame(ArrayList.class, ClassUtil.loadClass("java.util.ArrayList"));
        assertNull(ClassUtil.loadClass("org.altadex.Missing"));
        assertNull(ClassUtil.loadClass("org.altadex.Missing", getClass().getClassLoader()));
        assertTrue(ClassUtil.newInstance("java.util.ArrayList") instanceof ArrayList);
        assertNull(ClassUtil.newInstance("org.altadex.Missing"));
        // Integer has no no-argument constructor, so creating an instance fails and null comes
        // back.
        assertNull(ClassUtil.newInstance("java.lang.Integer"));
    }

    @Test
    public void fileOrResource() throws Exception {
        File pom = new File("pom.xml");
        // The relative path resolves against the working directory, and when that file exists it
        // comes back as its file URL.
        assertEquals(pom.toURI().toURL(), ClassUtil.getFileOrResource("pom.xml"));
        // No such file exists in the working directory, so the lookup finds the compiled class on
        // the classpath instead.
        assertNotNull(ClassUtil.getFileOrResource("org/altadex/util/ClassUtil.class"));
        assertNull(ClassUtil.getFileOrResourceAsStream("org/altadex/missing.txt"));
    }
}
