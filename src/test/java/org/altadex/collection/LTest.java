/*
 * Tests L over an array and over a collection: filtering and mapping with hints, head, tail and
 * take, conversions, adding and removing, buffered adding on CollectionProxy, set algebra whose
 * result follows the left operand's kind and order, unique, sort and zip, all and any, reflective
 * property selection, and prefix and suffix string filters.
 */
package org.altadex.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.altadex.filter.IFilter;
import org.altadex.filter.NotNull;
import org.altadex.function.IFilterFunction;
import org.altadex.function.IFilterProcedure;
import org.altadex.function.IFunction;
import org.altadex.hint.BinaryHint;
import org.altadex.tuple.Pair;
import org.junit.Test;

public class LTest {
    /** Accepts strings longer than the hint; evaluates to the string followed by the hint. */
    static class LongerThen implements IFilterFunction, IFilterProcedure {
        /**
         * Each process call appends its result and a space, so the test can see which elements
         * were processed and with which hint.
         */
        StringBuffer processed = new StringBuffer();

        public boolean accept(Object o, Object hints) {
            return ((String) o).length() > ((Integer) hints).intValue();
        }

        public Object evaluate(Object o, Object hints) {
            return o + "" + hints;
        }

        public void process(Object o, Object hints) {
            processed.append(evaluate(o, hints)).append(' ');
        }
    }

    private static final IFunction UPPER = new IFunction() {
        public Object evaluate(Object o, Object hints) {
            return ((String) o).toUpperCase();
        }
    };

    private static final IFilter EQUALS_HINT = new IFilter() {
        public boolean accept(Object o, Object hints) {
            return o.equals(hints);
        }
    };

    /**
     * Each test gets a fresh L, since some operations change the L they are called on.
     */
    private static L abc() {
        return new L(new String[] {"a", "bb", "ccc"});
    }

    @Test
    public void filterMapAndHints() {
        assertEquals("[bb]", abc().filter(EQUALS_HINT, "bb").toString());
        // Wrapping the array from toArray in a List gives the collection-backed form of the same
        // elements.
        assertEquals("[A, BB, CCC]", new L(Arrays.asList(abc().toArray())).map(UPPER).toString());
        LongerThen ff = new LongerThen();
        // A plain hint goes to both the filter and the function, so 1 keeps lengths over 1 and
        // appends "1".
        assertEquals("[bb1, ccc1]", abc().filterMap(ff, 1).toString());
        // With a BinaryHint, 2 goes to the filter and "!" to the function; only "ccc" is longer
        // than 2.
        assertEquals("[ccc!]", abc().filterMap(ff, new BinaryHint(2, "!")).toString());
        abc().filterForEach(ff, new BinaryHint(1, "?"));
        abc().filterForEach(ff, 2);
        // The first call processes "bb" and "ccc" with "?"; the second, with 2 as both parts, only
        // "ccc", giving "ccc2".
        assertEquals("bb? ccc? ccc2 ", ff.processed.toString());
    }

    @Test
    public void headTailTakeAndGet() {
        assertEquals("a", abc().head());
        assertEquals("bb", abc().head(EQUALS_HINT, "bb"));
        assertEquals("[bb, ccc]", abc().tail().toString());
        assertEquals("[a, bb]", abc().take(2).toString());
        assertEquals("[]", abc().take(0).toString());
        // Index access is checked on a TreeSet too, whose order is the sorted one.
        L set = new L(new TreeSet(Arrays.asList(abc().toArray())));
        assertEquals("ccc", set.getString(2));
        assertEquals("[bb, ccc]", set.tail().toString());
        try {
            set.get(3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // head on an empty L throws IndexOutOfBoundsException, while next on its iterator
            // throws NoSuchElementException.
            new L(new Object[0]).head();
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            new L(new Object[0]).iterator().next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void conversionsAndPrint() {
        L l = abc();
        assertTrue(l.contains("bb"));
        assertFalse(new L(Collections.singleton("x")).contains("y"));
        assertArrayEquals(new String[] {"a", "bb", "ccc"}, new L(l.toList()).toStringArray());
        assertEquals(new HashSet(l.toList()), l.toSet());
        assertEquals("[a, bb, ccc]", l.toSortedSet().toString());
        // 0 + (0 ^ 97) = 97, then a null counts as 0: 97 + (97 ^ 0) = 194.
        assertEquals(194, new L("a", null).hashCode());
        assertEquals(Arrays.asList(l.toArray()), l.toCollection());
    }

    @Test
    public void addRemoveAndClearOnArrayAndCollection() {
        L array = new L(new String[] {"x", "a", "x"});
        // Each add returns the L, so calls chain; addAll accepts a collection, an array or another
        // L.
        array.add("b").addAll(Arrays.asList(new String[] {"x"})).addAll(new Object[] {"c"}).addAll(new L("d", "x"));
        assertEquals("[x, a, x, b, x, c, d, x]", array.toString());
        // remove drops only the first match, while clear below drops every remaining match.
        assertEquals("[a, x, b, x, c, d, x]", array.remove("x").toString());
        assertEquals("[a, b, c, d]", array.clear("x").toString());
        assertTrue(array.isArray());
        // After growing, the array-backed L still has the String[] type it was made with.
        assertTrue(array.toArray() instanceof String[]);

        ArrayList list = new ArrayList(Arrays.asList(new String[] {"x", "a", "x"}));
        L col = new L(list);
        col.add("b").addAll(new L("x", "c"));
        assertEquals("[a, x, b, x, c]", col.remove("x").toString());
        assertEquals("[a, b, c]", col.clear("x").toString());
        // The collection-backed L changes the very list it wraps.
        assertSame(list, col.toList());
        assertEquals("[a, b, c]", col.copy().toString());
    }

    @Test
    public void massiveAddBuffersUntilTheEnd() {
        // Between beginMassiveAdd and endMassiveAdd the added values are held aside; the array
        // stays empty until the end, when both arrive in order.
        CollectionProxy proxy = new CollectionProxy(new Object[0]);
        proxy.beginMassiveAdd();
        proxy.add("a").add("b");
        assertEquals(0, proxy.getArray().length);
        proxy.endMassiveAdd();
        assertEquals("[a, b]", proxy.toL().toString());
    }

    @Test
    public void setAlgebra() {
        L a = new L(new TreeSet(Arrays.asList(new String[] {"one", "two", "ten"})));
        L b = new L(new HashSet(Arrays.asList(new String[] {"one", "six"})));
        // The TreeSet on the left keeps the union sorted, so "six" lands between "one" and "ten".
        assertEquals("[one, six, ten, two]", a.union(b).toString());
        assertEquals("[one]", a.intersect(b).toString());
        assertEquals("[ten, two]", a.minus(b).toString());
        L list = new L(new String[] {"b", "a", "b"});
        // With an array on the left, union keeps the left's order and duplicates and appends the
        // right side's elements after them.
        assertEquals("[b, a, b, one, six]", list.union(new L(new TreeSet(b.toSet()))).toString());
        // intersect on an array keeps each left element found on the right, both "b"s included.
        assertEquals("[b, b]", list.intersect(new L("b", "c", "d", "e")).toString());
        assertEquals("[a]", list.minus(new L("b")).toString());
        assertEquals(new HashSet(Arrays.asList(new String[] {"ten", "two"})),
                CollectionUtil.minus(a.toSet(), b.toSet()));
        assertEquals(Collections.singleton("one"), CollectionUtil.intersect(a.toSet(), b.toSet()));
        assertEquals(4, CollectionUtil.union(a.toSet(), b.toSet()).size());
        TreeSet reversed = new TreeSet(Collections.reverseOrder());
        reversed.addAll(Arrays.asList(new String[] {"a", "c"}));
        L r = new L(reversed);
        // The union keeps the left TreeSet's reverse comparator, placing "b" between "c" and "a".
        assertEquals("[c, b, a]", r.union(new L(Collections.singleton("b"))).toString());
        assertEquals("[c, a]", r.minus(new L(new HashSet())).toString());
    }

    @Test
    public void uniqueSortZipAllAny() {
        L l = new L(new String[] {"b", "c", "a", "b"});
        // unique returns a new L: l still holds "b", "c", "a", "b" when it is zipped below.
        assertEquals("[a, b, c]", l.unique().sort().toString());
        // zip stops at the shorter L, so four elements and two give two pairs, the second being
        // ("c", "y").
        IL zipped = l.zip(new L("x", "y"));
        assertEquals(2, zipped.size());
        assertEquals("(c, y)", ((Pair) zipped.get(1)).toString());
        // Only a copy is sorted here, so l keeps its order until the reverse sort below.
        assertEquals("[a, b, b, c]", new L(new ArrayList(l.toList())).sort().toString());
        // The array branch sorts in place.
        l.sort(Collections.reverseOrder());
        assertEquals("[c, b, b, a]", l.toString());

        assertTrue(l.all(new NotNull()));
        assertFalse(new L("a", null).all(new NotNull()));
        assertTrue(new L("a", null).any(new NotNull()));
        // On an empty L, all is true and any is false.
        assertTrue(new L(new Object[0]).all(new NotNull()));
        assertFalse(new L(new ArrayList()).any(new NotNull()));
    }

    public static class Bean {
        public int count = 3;

        public String getName() {
            return "n";
        }

        /**
         * Throws from a getter so the test can check the cause that reaches the caller.
         */
        public String getBroken() {
            throw new IllegalStateException("broken");
        }
    }

    @Test
    public void selectProperty() {
        // The null element yields no value, so one bean gives one result.
        L beans = new L(new Bean(), null);
        assertEquals("[n]", beans.selectProperty("name").toString());
        assertEquals("[3]", beans.selectProperty("count").toString());
        // A trailing "()" makes the name a no-argument method call, here size() on each list.
        assertEquals("[0, 2]", new L(new ArrayList(), new ArrayList(Arrays.asList("a", "b"))).selectProperty("size()").toString());
        try {
            beans.selectProperty("missing");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("missing") && e.getMessage().contains("LTest$Bean"));
        }
        try {
            beans.selectProperty("broken");
            fail();
        } catch (RuntimeException e) {
            // The test expects the getter's own IllegalStateException as the cause.
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }

    @Test
    public void stringOperations() {
        // The null element passes the chops unchanged and counts as neither starting nor ending
        // with anything.
        L l = new L(new String[] {"pre.a.txt", "pre.b.TXT", null, "c.txt.txt"});
        assertEquals("[a.txt, b.TXT, null, c.txt.txt]", l.chopPrefix("pre.").toString());
        assertEquals("[a.txt, b.TXT, null, c.txt.txt]", l.chopPrefixRE("p.e\\.").toString());
        // Matching is case-sensitive and only one suffix is chopped: "c.txt.txt" becomes "c.txt"
        // and "pre.b.TXT" stays.
        assertEquals("[pre.a, pre.b.TXT, null, c.txt]", l.chopSuffix(".txt").toString());
        assertEquals("[pre.a, pre.b, null, c.txt]", l.chopSuffixRE("\\.(txt|TXT)").toString());
        assertEquals("[pre.a.txt, pre.b.TXT]", l.filterStartsWith("pre").toString());
        assertEquals("[null, c.txt.txt]", l.filterNotStartsWith("pre").toString());
        assertEquals("[pre.a.txt, c.txt.txt]", l.filterEndsWith("txt").toString());
        assertEquals("[pre.b.TXT, null]", l.filterNotEndsWith("txt").toString());
        // With CASE_INSENSITIVE, "TXT" at the end matches all three non-null names.
        assertEquals("[pre.a.txt, pre.b.TXT, c.txt.txt]", l.filterEndsWithRE("TXT", Pattern.CASE_INSENSITIVE).toString());
        // "pre.*T" needs a capital T after "pre", which only "pre.b.TXT" has.
        assertEquals("[pre.b.TXT]", l.filterMatchesRE("pre.*T").toString());
        assertEquals("[null, c.txt.txt]", l.filterNotStartsWithRE("P", Pattern.CASE_INSENSITIVE).toString());
        assertEquals("[pre.a.txt]", l.filterFindRE("a\\.").toString());
    }
}
