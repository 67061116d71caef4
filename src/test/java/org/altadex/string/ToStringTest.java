/*
 * Checks ToString formatting. An owner object puts its short class name and braces around the
 * entries, and entries are joined by ", ". Nested arrays and lists print recursively, each
 * labelled with its type name unless setUsingTypeNames(false) is set.
 */
package org.altadex.string;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ToStringTest {
    @Test
    public void ownerNamedAndUnnamedEntries() {
        // A one-argument add gives a bare entry, and a null value prints as "null".
        assertEquals("ToStringTest{a=1, x, n=null}", new ToString(this).add("a", 1).add("x").add("n", null).toString());
        assertEquals("{a=1}", new ToString(this).setUsingTypeNames(false).add("a", 1).toString());
        assertEquals("a=1, x", new ToString().add("a", 1).add("x").toString());
    }

    @Test
    public void nestedContainersWithAndWithoutTypeNames() {
        ArrayList list = new ArrayList();
        list.add("b");
        list.add(null);
        Object[] value = new Object[] {"a", list};
        assertEquals("Object[][a, ArrayList[b, null]]", new ToString().add(value).toString());
        assertEquals("[a, [b, null]]", new ToString().setUsingTypeNames(false).add(value).toString());
    }

    @Test
    public void keyValuesAndToStringValues() {
        KVToString kv = new KVToString("user", 7, "role", "admin");
        assertEquals("user=7, role=admin", kv.toString());
        // A KVToString value goes in through its toString, so its pairs follow "who=" with no
        // extra brackets.
        assertEquals("who=user=7, role=admin", new ToString().add("who", kv).toString());
    }
}
