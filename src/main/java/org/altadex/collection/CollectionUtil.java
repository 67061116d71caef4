package org.altadex.collection;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.altadex.filter.IFilter;
import org.altadex.log.StdLog;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class CollectionUtil {

	private CollectionUtil() {
	}
	
	/**
	 * Creates a list from the given java array, implemented by {@link java.util.Arrays}.asList(java.lang.Object[])
	 *
	 * @param array A java array. May be <code>null</code>
	 * @return A non-<code>null</code> list instance.
	 */
	public static List toList(Object[] array) {
		// Arrays.asList is fixed-size and backed by the array: set writes through, while add and
		// remove throw UnsupportedOperationException. A null array gives a modifiable empty
		// ArrayList instead.
		return null == array ? new ArrayList() : Arrays.asList(array);
	}

    /**
     * Transforms a given {@link Enumeration} to a {@link List}.
     *
     * @param en
     * @return A new {@link List}.
     */
	public static List toList(Enumeration en) {
        List list = new ArrayList();
		// Consumes the enumeration; it is exhausted afterwards.
		while(en.hasMoreElements()) {
			list.add(en.nextElement());
		}
		return list;
	}

	/**
	 * Creates a java array containing all the elements of the given collection using the specified array
	 * component type.
	 *
	 * @param collection
	 * @param componentType
	 */
	public static Object toArray(Collection collection, Class componentType) {
		if(null == collection) {
			return Array.newInstance(componentType, 0);
		}
		
		// Each element must be assignable to componentType, or the store throws
		// ArrayStoreException.
		Object[] array = (Object[])Array.newInstance(componentType, collection.size());
		Iterator cItems = collection.iterator();
		for(int i = 0; cItems.hasNext(); i++) {
			array[i] = cItems.next();
		}
		return array;
	}

    /**
     * Creates a java array of {@link String}s containing all the elements of the given collection.
     *
     * @param collection
     * @return A new array, empty if the given collection is <code>null</code>
     */
    public static String[] toStringArray(Collection collection) {
        return (String[])toArray(collection, String.class);
    }

    /**
     * Return the union of a and b
     *
     * @param a
     * @param b
     * @return A new {@link java.util.Set} containing the union of input sets.
     */
    public static Set union(Set a, Set b) {
        return new L(a).union(new L(b)).toSet();
    }

    /**
     * Return the intersection of the input sets.
     *
     * @param a
     * @param b
     * @return A new {@link java.util.Set} containing the intersection of input sets.
     */
    public static Set intersect(Set a, Set b) {
        return new L(a).intersect(new L(b)).toSet();
    }

    /**
     * Return the difference <strong>a - b</strong> of sets <strong>a</strong> and <strong>b</strong>, i.e <i>the set of those
     * elements contained in <strong>a</strong> and not in <strong>b</strong></i>
     * <table style="border: solid 1px #000000" border="0">
     * <tr> <td><b>Set</b></td> <td><b>Description</b></td></tr>
     * <tr> <td> <b>a</b> </td>   <td> The original (unmodifed) set. </td></tr>
     * <tr> <td> <b>b</b> </td>   <td> The set to subtract from <strong>a</strong>.</td></tr>
     * <tr> <td> <em>[return]</em> </td>   <td> The set of a - b as stated above.</td></tr>
     * </table>
     *
     * @param a
     * @param b
     * @return a - b as stated above.
     */
    public static Set minus(Set a, Set b) {
        return new L(a).minus(new L(b)).toSet();
    }

    /**
     *
     * @param map
     * @param filter The filter to apply
     * @param hints
     * @return A non-<code>null</code> {@link IL} of all the keys that match the provided filter
     */
    public static IL filterKeys(Map map, IFilter filter, Object hints) {
        return new L(map.keySet()).filter(filter, hints);
    }

    /**
     * Filter a map by keeping only the keys provided.
     *
     * @param map
     * @param keys
     */
    public static Map filterMap(Map map, IL keys) {
        Map r = newLike(map);
        Object key;
        Iterator iter = keys.iterator();
        while(iter.hasNext()) {
           key = iter.next();
           // Keys missing from map are skipped, while keys mapped to null are kept with their null
           // value.
           if(map.containsKey(key)) {
               r.put(key, map.get(key));
           }
        }
        return r;
    }

    /**
     * Creates a new {@link java.util.Collection} instance like the one {@link IL#toCollection()} would create.
     *
     * @param il
     * @return Either a new {@link java.util.Collection} instance with the same type as that of <code>il.toCollection().getClass()</code>
     * or an {@link ArrayList} ({@link List}).
     */
    public static Collection newCollectionLike(IL il) {
        if(il.isCollection()) {
            final Collection collection = il.toCollection();
            try {
                // Needs a public no-argument constructor; any failure falls back to an ArrayList
                // without logging.
                return (Collection)collection.getClass().newInstance();
            } catch (Exception e) {
            }
        }
        return new ArrayList();
    }

    /**
     * Creates a new {@link List} instance like the one {@link IL#toList()} would create.
     *
     * @param il
     * @return Either a new {@link List} instance with the same type as that of <code>il.toList().getClass()</code>
     * or an {@link ArrayList} ({@link List}).
     */
    public static List newListLike(IL il) {
        if(il.isList()) {
            final List list = il.toList();
            try {
                return (List)list.getClass().newInstance();
            } catch (Exception e) {
            }
        }
        return new ArrayList();
    }

    /**
     * Creates a new {@link Set} instance like the one {@link IL#toSet()} would create.
     *
     * @param il
     * @return Either a new {@link Set} instance with the same type as that of <code>il.toSet().getClass()</code>
     * or an {@link HashSet} ({@link Set}).
     */
    public static Set newSetLike(IL il) {
        if(il.isSet()) {
            final Set set = il.toSet();
            try {
                return (Set)set.getClass().newInstance();
            } catch (Exception e) {
            }
        }
        return new HashSet();
    }


    public static Map newLike(Map map) {
        try {
            // Only the class is reproduced, so for example a TreeMap with a custom comparator
            // becomes a natural-order TreeMap. Failures are logged, then a HashMap is returned.
            return (Map)map.getClass().newInstance();
        } catch (Exception e) {
            StdLog.error(e);
            return new HashMap();
        }
    }

    /**
     * Only keys go through filter.accept(key, hints); values are copied as they are into a map of
     * the same class.
     */
    public static Map filterMap(final Map map, final IFilter filter, final Object hints) {
        final Map filtered = newLike(map);

        for(final Iterator iKeys = map.keySet().iterator(); iKeys.hasNext(); ) {
            final Object o = iKeys.next();
            if(filter.accept(o, hints)) {
                filtered.put(o, map.get(o));
            }
        }

        return filtered;
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        final L a = new L(new L(new String[]{"one", "two", "ten"}).toSet());
        final L b = new L(new L(new String[]{"one", "three"}).toSet());
        final L c = new L(new String[]{"nine", "eleven", "twenty"});

        System.out.println("a = " + a);
        System.out.println("b = " + b);

        System.out.println("union        = " + a.union(b));
        System.out.println("sorted union = " + a.union(b).sort().toCollection());
        System.out.println("intersection = " + a.intersect(b));
        System.out.println("difference   = " + a.minus(b));

        System.out.println("a.get(0) = " + a.get(0));
        System.out.println("a.get(2) = " + a.get(2));
        System.out.println("");
        System.out.println(a.toArray());
        System.out.println(a.toArray(String[].class));
        System.out.println(c.toArray(String[].class));
    }
}
