/*
 * Checks that JavaPlatform.Version.compare(major, minor) returns the sign of this version against
 * the given one, with "1.8" older than 17 and the running platform newer than 1.5.
 */
package org.altadex.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JavaPlatformTest {
    @Test
    public void compareBelowEqualAndAbove() {
        JavaPlatform.Version v18 = new JavaPlatform.Version("1.8");
        assertTrue(v18.compare(1, 5) > 0);
        assertEquals(0, v18.compare(1, 8));
        assertTrue(v18.compare(17, 0) < 0);
        assertEquals(0, new JavaPlatform.Version("17").compare(17, 0));
        assertTrue(JavaPlatform.version().compare(1, 5) > 0);
    }
}
