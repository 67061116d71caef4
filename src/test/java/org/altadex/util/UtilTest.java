/*
 * Checks Util's null-safe helpers, number parsing with defaults, array wrapping, equality and
 * lookups across system properties and environment variables. Each safe(String, default) overload
 * returns the default when the input is null or does not parse.
 */
package org.altadex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class UtilTest {
    @Test
    public void safeAndEmptySafe() {
        assertEquals("", Util.safe((String) null));
        assertEquals("x", Util.safe("x"));
        // A null array comes back as an empty array, never null.
        assertEquals(0, Util.safe((String[]) null).length);
        assertTrue(Util.emptySafe((String) null));
        assertTrue(Util.emptySafe(new Object[0]));
        // An array holding one null element still counts as non-empty.
        assertFalse(Util.emptySafe(new Object[] {null}));
        // The class argument sets the component type of the returned empty array.
        assertTrue(Util.safe((Object[]) null, String.class) instanceof String[]);
    }

    @Test
    public void parsingWithDefaults() {
        assertEquals(12, Util.safe("12", 7));
        assertEquals(7, Util.safe("x", 7));
        // 5000000000 is above Integer.MAX_VALUE (2147483647), so it parses only as a long, and
        // isInteger rejects it below.
        assertEquals(5000000000L, Util.safe("5000000000", 1L));
        assertEquals(1L, Util.safe((String) null, 1L));
        // Spaces around the number are tolerated when it is parsed as a double.
        assertEquals(2.5, Util.safe(" 2.5 ", 0.0), 0.0);
        assertEquals(0.5, Util.safe("two", 0.5), 0.0);
        assertFalse(Util.isInteger("5000000000"));
        assertTrue(Util.isLong("5000000000"));
    }

    @Test
    public void arraysAndEquality() {
        assertArrayEquals(new String[] {"a"}, Util.arrayFromItem("a"));
        // The runtime array type follows the item's class, here String[].
        assertTrue(Util.arrayFromItem("a") instanceof String[]);
        assertEquals(0, Util.arrayFromItem(null).length);
        assertTrue(Util.equalSafe(null, null));
        assertFalse(Util.equalSafe(null, "a"));
        assertTrue(Util.equalSafe("a", "a"));
    }

    @Test
    public void propertyAgainstEnvironment() {
        Map env = System.getenv();
        // Takes any existing environment variable name, so this test needs at least one variable
        // to be set.
        String name = (String) env.keySet().iterator().next();
        String old = System.getProperty(name);
        // A property with the same name as the variable shows which source each lookup prefers:
        // getPropertyOrEnv returns the property, while getEnvOrProperty and getenv return the
        // environment value.
        System.setProperty(name, "from-property");
        try {
            assertEquals("from-property", Util.getPropertyOrEnv(name));
            assertEquals(env.get(name), Util.getEnvOrProperty(name));
            assertEquals(env.get(name), Util.getenv(name));
        } finally {
            // Clears or restores the property so the JVM keeps its earlier value after the test.
            if(null == old) {
                System.clearProperty(name);
            } else {
                System.setProperty(name, old);
            }
        }
        // No environment variable has this name, so both lookups fall back to the property.
        System.setProperty("altadex.only.property", "p");
        assertEquals("p", Util.getEnvOrProperty("altadex.only.property"));
        assertEquals("p", Util.getPropertyOrEnv("altadex.only.property"));
    }
}
