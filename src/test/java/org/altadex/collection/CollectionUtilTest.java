/*
 * Tests CollectionUtil conversions, key and map filtering with a hint handed to the filter, and
 * the making of new collections of the same kind as the one an L wraps.
 */
package org.altadex.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.Vector;

import org.altadex.filter.IFilter;
import org.junit.Test;

public class CollectionUtilTest {
    /**
     * The hint is the prefix, so one filter serves any starting string.
     */
    private static final IFilter STARTS_WITH_HINT = new IFilter() {
        public boolean accept(Object o, Object hints) {
            return ((String) o).startsWith((String) hints);
        }
    };

    private static TreeMap map() {
        TreeMap map = new TreeMap();
        map.put("one", 1);
        map.put("two", 2);
        // A null value under "ten" checks that filterMap keeps an entry whose value is null.
        map.put("ten", null);
        return map;
    }

    @Test
    public void arraysAndLists() {
        assertArrayEquals(new String[] {"a", "b"}, CollectionUtil.toStringArray(Arrays.asList("a", "b")));
        // Null input gives an empty array or an empty list rather than an exception.
        assertEquals(0, CollectionUtil.toStringArray(null).length);
        assertEquals(Arrays.asList("a", "b"), CollectionUtil.toList(new Vector(Arrays.asList("a", "b")).elements()));
        assertEquals(0, CollectionUtil.toList((Object[]) null).size());
    }

    @Test
    public void filterKeysAndMaps() {
        assertEquals("[ten, two]", CollectionUtil.filterKeys(map(), STARTS_WITH_HINT, "t").toString());
        // Filtering by an L keeps the keys it holds; "six" is not in the map and adds nothing.
        assertEquals("{one=1, ten=null}", CollectionUtil.filterMap(map(), new L("one", "ten", "six")).toString());
        assertEquals("{one=1}", CollectionUtil.filterMap(map(), STARTS_WITH_HINT, "o").toString());
        // The result is a TreeMap like the input, which is why its keys print sorted.
        assertTrue(CollectionUtil.filterMap(map(), STARTS_WITH_HINT, "o") instanceof TreeMap);
    }

    @Test
    public void newLike() {
        assertTrue(CollectionUtil.newSetLike(new L(new LinkedHashSet())) instanceof LinkedHashSet);
        assertTrue(CollectionUtil.newListLike(new L(new Vector())) instanceof Vector);
        // For an L made from loose elements, the plain ArrayList and HashSet are chosen.
        assertTrue(CollectionUtil.newCollectionLike(new L("a", "b")).getClass() == java.util.ArrayList.class);
        assertTrue(CollectionUtil.newSetLike(new L("a", "b")).getClass() == java.util.HashSet.class);
    }
}
