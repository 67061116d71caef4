/*
 * Wraps either a Java collection or an object array behind the IL interface, and offers list-style
 * access, set algebra, sorting and regex-based string filtering over either one. Reads use col
 * when it is non-null and fall back to array otherwise. The newX factories build fresh containers
 * whose kind follows the backing: a LinkedList stays a LinkedList, and a sorted set keeps its
 * comparator. Derived results are built through a CollectionProxy shaped like this instance,
 * between beginMassiveAdd and endMassiveAdd, while add, addAll, remove and clear adopt the proxy's
 * backing through setFrom. The static filters and functions get their argument, a string or a
 * compiled Pattern, through the hints parameter.
 */
package org.altadex.collection;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.altadex.filter.IFilter;
import org.altadex.function.IFilterFunction;
import org.altadex.function.IFilterProcedure;
import org.altadex.function.IFunction;
import org.altadex.function.IProcedure;
import org.altadex.hint.BinaryHint;
import org.altadex.reflect.IReflectiveAccessor;
import org.altadex.reflect.ReflectUtil;
import org.altadex.string.ToString;
import org.altadex.tuple.Pair;
import org.altadex.util.Util;

/**
 * A very versatile collection class.
 *
 */
public class L implements IL {
	/**
	 * Backing collection
	 */
	protected Collection col;
	/**
	 * Alternatively this can be a backing array. If both {@link #col} and {@link #array} are non-null
	 * <code>col</code> dominates.
	 */
	protected Object[] array;

	/**
	 * Removes the text captured by group 1 from the front of the string, using the Pattern passed
	 * as hints. With the pattern ^(a+) and the input "aaab", group 1 is "aaa", so the result is
	 * "b". A null element or a non-matching string comes back unchanged.
	 */
	private static final IFunction FUNCTION_chopPrefixRE = new IFunction() {
		public Object evaluate(Object o, Object hints) {
			if(null == o) {
				return o;
			}

			String so = (String) o;
			Pattern p = (Pattern) hints;

			Matcher matcher = p.matcher(so);
			if(matcher.find()) {
				String prefix = matcher.group(1);
				return so.substring(prefix.length());
			}

			return o;
		}
	};

	/**
	 * Cuts the string at the last occurrence of the text captured by group 1. With the pattern
	 * (\.txt)$ and the input "file.txt", the group is ".txt", lastIndexOf gives 4, and the result
	 * is "file".
	 */
	private static final IFunction FUNCTION_chopSuffixRE = new IFunction() {
		public Object evaluate(Object o, Object hints) {
			if(null == o) {
				return o;
			}

			String so = (String) o;
			Pattern p = (Pattern) hints;

			Matcher matcher = p.matcher(so);
			if(matcher.find()) {
				String suffix = matcher.group(1);
				return so.substring(0, so.lastIndexOf(suffix));
			}

			return o;
		}
	};

	/**
	 * The hints value is the required prefix. A null element or a null prefix is rejected.
	 */
	private static final IFilter FILTER_filterStartsWith = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o || null == hints) {
				return false;
			}
			String so = (String) o;
			String s = (String) hints;

			return so.startsWith(s);
		}
	};

	/**
	 * This is the negation of the starts-with filter, so a null element or a null prefix is
	 * accepted here.
	 */
	private static final IFilter FILTER_filterNotStartsWith = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o || null == hints) {
				return true;
			}
			String so = (String) o;
			String s = (String) hints;

			return !so.startsWith(s);
		}
	};

	private static final IFilter FILTER_filterEndsWith = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o || null == hints) {
				return false;
			}
			String so = (String) o;
			String s = (String) hints;

			return so.endsWith(s);
		}
	};

	private static final IFilter FILTER_filterNotEndsWith = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o || null == hints) {
				return true;
			}
			String so = (String) o;
			String s = (String) hints;

			return !so.endsWith(s);
		}
	};

	/**
	 * find succeeds if the pattern matches anywhere in the string. A null element is rejected, and
	 * the hints value must be a Pattern.
	 */
	private static final IFilter FILTER_filterFindRE = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return false;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return p.matcher(so).find();
		}
	};

	private static final IFilter FILTER_filterNotFindRE = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return true;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return !p.matcher(so).find();
		}
	};

	/**
	 * The same test as FILTER_filterFindRE. The flags are already compiled into the Pattern that
	 * the caller passes.
	 */
	private static final IFilter FILTER_filterFindRE_m = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return false;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return p.matcher(so).find();
		}
	};

	private static final IFilter FILTER_filterNotFindRE_m = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return true;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return !p.matcher(so).find();
		}
	};


	/**
	 * matches requires the whole string to match the pattern, unlike find, which accepts a match
	 * anywhere.
	 */
	private static final IFilter FILTER_filterMatchesRE = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return false;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return p.matcher(so).matches();
		}
	};

	private static final IFilter FILTER_filterNotMatchesRE = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return true;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return !p.matcher(so).matches();
		}
	};

	private static final IFilter FILTER_filterMatchesRE_m = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return false;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return p.matcher(so).matches();
		}
	};

	private static final IFilter FILTER_filterNotMatchesRE_m = new IFilter() {
		public boolean accept(Object o, Object hints) {
			if(null == o) {
				return true;
			}
			String so = (String) o;
			Pattern p = (Pattern) hints;

			return !p.matcher(so).matches();
		}
	};

	/**
	 * A no-argument instance starts with a mutable ArrayList as its backing.
	 */
	public L() {
		this.col = new ArrayList();
	}

	/**
	 * Chooses the backing at run time. Null becomes the shared immutable empty list, a collection
	 * is used as is, an object array becomes the array backing, and any other value is wrapped in
	 * an immutable singleton list.
	 */
	public L(Object o) {
		if(null == o) {
			this.col = Collections.EMPTY_LIST;
		} else if(o instanceof Collection) {
			this.col = (Collection) o;
		} else if(o.getClass().isArray()) {
			this.array = (Object[]) o;
		} else {
			this.col = Collections.singletonList(o);
		}
	}

	/**
	 * The Object[] argument selects the array constructor, so these small-arity constructors
	 * always produce an array-backed instance.
	 */
	public L(Object a, Object b) {
		this(new Object[] {a, b});
	}

	public L(Object a, Object b, Object c) {
		this(new Object[] {a, b, c});
	}

	public L(Object a, Object b, Object c, Object d) {
		this(new Object[] {a, b, c, d});
	}

	public L(Object a, Object b, Object c, Object d, Object e) {
		this(new Object[] {a, b, c, d, e});
	}

	/**
	 * The collection is used as given, not copied. A null argument gets a fresh ArrayList, because
	 * col is still null when newList runs.
	 */
	public L(Collection collection) {
		this.col = (null == collection) ? newList() : collection;
	}

	public L(Set set) {
		this.col = (null == set) ? newSet() : set;
	}


	public L(Iterator iterator) {
		// The iterator is drained into a new list. While the constructor runs col is null, so
		// isSet is false and newList returns an ArrayList.
		this.col = (null == iterator) ? newList() : newCollection(iterator);
	}

	public L(Object[] array) {
		this.array = (null == array) ? new Object[0] : array;
	}

	protected SortedSet newSortedSet() {
		return new TreeSet();
	}

	protected SortedSet newSortedSet(Comparator c) {
		return new TreeSet(c);
	}

	/**
	 * A sorted backing set yields a TreeSet ordered by the backing set's comparator.
	 */
	protected Set newSet() {
		// Preserving the comparator keeps derived sets in the same order as the backing set.
		if(isSortedSet()) {
			return newSortedSet(((SortedSet) col).comparator());
		}

		return new HashSet();
	}

	protected Set newSet(Collection withElements) {
		Set s = newSet();
		s.addAll(withElements);
		return s;
	}

	protected Set newSet(Iterator withElements) {
		Set s = newSet();
		addAll(s, withElements);
		return s;
	}

	protected SortedSet newSortedSet(Collection withElements) {
		SortedSet s = newSortedSet();
		s.addAll(withElements);
		return s;
	}

	protected SortedSet newSortedSet(Collection withElements, Comparator c) {
		SortedSet s = newSortedSet(c);
		s.addAll(withElements);
		return s;
	}

	protected Set newSet(Object[] withElements) {
		Set s = newSet();
		addAll(s, withElements);
		return s;
	}

	protected SortedSet newSortedSet(Object[] withElements) {
		SortedSet s = newSortedSet();
		addAll(s, withElements);
		return s;
	}

	/**
	 * Consumes the iterator completely. Elements are added in the order the iterator yields them.
	 */
	private Collection addAll(Collection c, Iterator other) {
		while(other.hasNext()) {
			c.add(other.next());
		}

		return c;
	}

	private Collection addAll(Collection c, Object[] array) {
		for(int i = 0; i < array.length; i++) {
			c.add(array[i]);
		}

		return c;
	}

	/**
	 * Array-backed and list-backed instances both get a list here. Only a set backing yields a
	 * set.
	 */
	protected Collection newCollection() {
		if(isSet()) {
			return newSet();
		}
		return newList();
	}

	protected Collection newCollection(Collection withItems) {
		Collection c = newCollection();

		c.addAll(withItems);
		return c;
	}

	protected Collection newCollection(Iterator withItems) {
		Collection c = newCollection();

		addAll(c, withItems);
		return c;
	}

	protected Collection newCollection(Object[] withItems) {
		Collection c = newCollection();

		addAll(c, withItems);
		return c;
	}

	protected List newList() {
		// Only a LinkedList backing is mirrored. Every other case, including an array backing,
		// gets an ArrayList.
		if(null != col) {
			if(col instanceof LinkedList) {
				return new LinkedList();
			}
		}
		return new ArrayList();
	}

	protected List newList(Collection withElements) {
		List r = newList();
		r.addAll(withElements);
		return r;
	}

	protected List newList(Iterator withElements) {
		List r = newList();
		addAll(r, withElements);
		return r;
	}

	protected List newList(Object[] withElements) {
		List r = newList();
		addAll(r, withElements);
		return r;
	}

	public Iterator iterator() {
		if(null != col) {
			return col.iterator();
		}
		// This branch is reached only when col is null, so the array backing is iterated.
		return new ArrayIterator(array);
	}

	public Iterator iterator(IFilter filter) {
		return iterator(filter, null);
	}

	/**
	 * The filtered copy is built in full before iteration starts, so the filter runs once per
	 * element up front.
	 */
	public Iterator iterator(IFilter filter, Object hints) {
		return filter(filter, hints).iterator();
	}

	public int size() {
		if(null != col) {
			return col.size();
		}
		if(null != array) {
			return array.length;
		}
		// Reached only when neither backing is set.
		return 0;
	}

	public boolean contains(Object o) {
		if(isCollection()) {
			return col.contains(o);
		}

		// An array backing has no contains method, so this scans linearly and compares with
		// Util.equalSafe.
		for(int i = 0; i < array.length; i++) {
			if(Util.equalSafe(o, array[i])) {
				return true;
			}
		}
		return false;
	}

	public boolean isArray() {
		return null != array;
	}

	public boolean isCollection() {
		return null != col;
	}

	public boolean isSet() {
		return null != col && col instanceof Set;
	}

	private boolean isSortedSet() {
		return null != col && col instanceof SortedSet;
	}

	public boolean isList() {
		return null != col && col instanceof List;
	}

	public Object[] toArray() {
		if(isCollection()) {
			return col.toArray();
		}

		return array;
	}

	public Object[] toArray(Class arrayClass) {
		if(isCollection()) {
			// The zero-length array only tells the collection the runtime component type. The
			// collection allocates a correctly sized array itself.
			return col.toArray((Object[])Array.newInstance(arrayClass.getComponentType(), 0));
		}

		Object newArray;
		// An exact class match returns the backing array itself, not a copy, so writes to it
		// change this instance. Otherwise the elements are copied into a new array of the
		// requested component type, and System.arraycopy throws ArrayStoreException if an element
		// does not fit that type.
		if(array.getClass().equals(arrayClass)) {
			newArray = array;
		} else {
			Class componentType = arrayClass.getComponentType();

			newArray = Array.newInstance(componentType, array.length);
			System.arraycopy(array, 0, newArray, 0, array.length);
		}

		return (Object[]) newArray;
	}

	public String[] toStringArray() {
		return (String[]) toArray(String[].class);
	}

	/**
	 * A list backing is returned itself, so changes to the result show up in this instance. Other
	 * backings are copied.
	 */
	public List toList() {
		if(isCollection()) {
			if(isList()) {
				return (List) col;
			}

			return newList(col);
		}

		return newList(array);
	}

	public Set toSet() {
		if(isSet()) {
			return (Set) col;
		} else if(isCollection()) {
			return newSet(col);
		} else {
			return newSet(array);
		}
	}

	public SortedSet toSortedSet() {
		if(isCollection()) {
			if(isSortedSet()) {
				return (SortedSet) col;
			}
			return newSortedSet(col);
		}

		return newSortedSet(array);
	}

	public Collection toCollection() {
		if(isCollection()) {
			return col;
		}

		return newList(array);
	}

	/**
	 * A list or an array is indexed directly. Any other collection is walked: for i = 2, next is
	 * called twice and the third element is returned.
	 */
	public Object get(int i) {
		if(isList()) {
			return ((List)col).get(i);
		}
		if(isArray()) {
			return array[i];
		}

		// This check is needed only for the iterator walk, since List.get and array access already
		// reject bad indices.
		if(i < 0 || i >= size()) {
			throw new IndexOutOfBoundsException("Bad index " + i);
		}

		Iterator iter = iterator();
		for(int index = 0; index != i; index++) {
			iter.next();
		}

		return iter.next();
	}


	public String getString(int i) {
		return (String) get(i);
	}

	public Object head() {
		if(0 == size()) {
			throw new IndexOutOfBoundsException("No elements in the list");
		}

		return iterator().next();
	}

	public IL tail() {
		return takeAfter(0);
	}

	/**
	 * Returns the elements that follow index n. An out-of-range n gives an empty result shaped
	 * like this instance. For size 3 and n = 0, n becomes 1, one element is skipped, and the
	 * remaining two are copied. An empty instance fails the check because 0 > -1.
	 */
	private IL takeAfter(int n) {
		if(n < 0 || n > size() - 1) {
			return CollectionProxy.newLike(this).toL();
		}

		// The increment makes the loop also skip the element at index n itself.
		n++;
		Iterator iter = iterator();
		while(n > 0) {
			iter.next();
			n--;
		}
		CollectionProxy proxy = CollectionProxy.newLike(this);
		if(iter.hasNext()) {
			proxy.beginMassiveAdd();
			while(iter.hasNext()) {
				proxy.add(iter.next());
			}
			proxy.endMassiveAdd();
		}

		return proxy.toL();
	}

	/**
	 * Copies the first n elements in iteration order, or fewer if the instance is shorter. An n
	 * below 1 gives an empty result.
	 */
	public IL take(int n) {
		if(n < 1) {
			return CollectionProxy.newLike(this).toL();
		}

		Iterator iter = iterator();
		CollectionProxy proxy = CollectionProxy.newLike(this);
		proxy.beginMassiveAdd();
		while((n > 0) && iter.hasNext()) {
			proxy.add(iter.next());
			n--;
		}
		proxy.endMassiveAdd();

		return proxy.toL();
	}

	public Object head(IFilter filter) {
		return head(filter, null);
	}

	public Object head(IFilter filter, Object hints) {
		for(Iterator iterator=iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			if(filter.accept(o, hints)) {
				return o;
			}
		}
		// Throws even for an empty instance, so callers need not check size first.
		throw new IndexOutOfBoundsException("No element accepted by " + filter);
	}

	public IL filter(IFilter filter) {
		return filter(filter, null);
	}

	public IL filter(IFilter filter, Object hints) {
		CollectionProxy proxy = CollectionProxy.newLike(this);
		proxy.beginMassiveAdd();
		for(Iterator iterator = iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			if(filter.accept(o, hints)) {
				proxy.add(o);
			}
		}
		proxy.endMassiveAdd();
		return proxy.toL();
	}

	public IL map(IFunction function) {
		return map(function, null);
	}

	public IL map(IFunction function, Object hints) {
		CollectionProxy proxy = CollectionProxy.newLike(this);
		proxy.beginMassiveAdd();
		for(Iterator iterator = iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			proxy.add(function.evaluate(o, hints));
		}
		proxy.endMassiveAdd();
		return proxy.toL();
	}

	public IL filterMap(IFilterFunction ff) {
		return filterMap(ff, null);
	}

	/**
	 * The hints value is split in two: hint A goes to accept and hint B to evaluate. A function
	 * can then take separate arguments for its test and its transform.
	 */
	public IL filterMap(IFilterFunction ff, Object hints) {
		BinaryHint bh = BinaryHint.fromHint(hints);
		Object hintA = bh.getHintA();
		Object hintB = bh.getHintB();

		CollectionProxy proxy = CollectionProxy.newLike(this);

		proxy.beginMassiveAdd();
		for(Iterator iterator = iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			if(ff.accept(o, hintA)) {
				proxy.add(ff.evaluate(o, hintB));
			}
		}
		proxy.endMassiveAdd();
		return proxy.toL();
	}

	/**
	 * A trailing "()" marks a method call, and it is stripped before the lookup. The accessor is
	 * looked up for each element by its runtime class, so mixed element types are allowed. Null
	 * elements are skipped, which can make the result shorter than the input.
	 */
	public IL selectProperty(String propertyName) {
		boolean isMethodCall = propertyName.endsWith("()");
		if(isMethodCall) {
			propertyName = propertyName.substring(0, propertyName.length() - "()".length());
		}

		CollectionProxy proxy = CollectionProxy.newLike(this);
		proxy.beginMassiveAdd();
		for(Iterator iterator = iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			if(null == o) {
				continue;
			}

			Class c = o.getClass();
			IReflectiveAccessor reflectiveAccessor = ReflectUtil.getAccesorForSelect(c, propertyName, isMethodCall);
			proxy.add(reflectiveAccessor.get(o));
		}
		proxy.endMassiveAdd();
		return proxy.toL();
	}

	public void forEach(IProcedure function) {
		forEach(function, null);
	}

	public void forEach(IProcedure function, Object hints) {
		Iterator iterator = iterator();

		while (iterator.hasNext()) {
			Object o = iterator.next();

			function.process(o, hints);
		}
	}

	public void filterForEach(IFilterProcedure function) {
		filterForEach(function, null);
	}

	public void filterForEach(IFilterProcedure function, Object hints) {
		BinaryHint bh = BinaryHint.fromHint(hints);
		Object hintA = bh.getHintA();
		Object hintB = bh.getHintB();

		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			Object o = iterator.next();

			if(function.accept(o, hintA)) {
				function.process(o, hintB);
			}
		}
	}

	/**
	 * Builds a new proxy shaped like this instance and fills it with every element.
	 */
	public IL copy() {
		return CollectionProxy.newLike(this).addAll(this).toL();
	}

	/**
	 * This instance is changed in place: the proxy applies the change, setFrom adopts its backing,
	 * and this is returned.
	 */
	public IL add(Object o) {
		return setFrom(new CollectionProxy(this).add(o));
	}

	public IL addAll(Collection c) {
		return setFrom(new CollectionProxy(this).addAll(c));
	}

	public IL addAll(Object[] array) {
		return setFrom(new CollectionProxy(this).addAll(array));
	}

	public IL addAll(IL l) {
		return setFrom(new CollectionProxy(this).addAll(l));
	}

	public IL remove(Object o) {
		return setFrom(new CollectionProxy(this).remove(o));
	}

	public IL clear(Object o) {
		return setFrom(new CollectionProxy(this).clear(o));
	}

	/**
	 * Only the field that matches the proxy's kind is assigned. Because col is checked before
	 * array everywhere, a non-null col makes array irrelevant.
	 */
	public IL setFrom(CollectionProxy proxy) {
		if(proxy.isCollection()) {
			this.col = proxy.getCollection();
		} else {
			this.array = proxy.getArray();
		}

		return this;
	}

	public void toStringAware(ToString ts) {
		// The nested ToString prints the backing without type names, and the result is then added
		// to the caller's ToString.
		ToString ts2 = new ToString().setUsingTypeNames(false);
		if(null != col) {
			ts2.add(col);
		} else {
			ts2.add(array);
		}

		ts.add(ts2);
	}

	public boolean all(IFilter filter) {
		return all(filter, null);
	}

	/**
	 * An empty collection yields true: all of nothing holds.
	 */
	public boolean all(IFilter filter, Object hints) {
		// Stops at the first rejected element, so the filter may not see every element.
		for (Iterator iterator = iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			if(!filter.accept(o, hints)) {
				return false;
			}
		}

		return true;
	}

	public boolean any(IFilter filter) {
		return any(filter, null);
	}

	/**
	 * An empty collection yields false: there is nothing to accept.
	 */
	public boolean any(IFilter filter, Object hints) {
		for(Iterator iterator = iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			if(filter.accept(o, hints)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A set is already unique, so it is returned as is. The other backings go into a HashSet,
	 * which does not keep the original order.
	 */
	public IL unique() {
		if(isSet()) {
			return this;
		}

		Set unique = newSet();
		addAll(unique, iterator());

		return new L(unique);
	}

	/**
	 * Pairs elements by position and stops at the shorter of the two, so zipping sizes 3 and 5
	 * gives 3 pairs.
	 */
	public IL zip(IL other) {
		List r = newList();
		Iterator iThis = this.iterator();
		Iterator iOther = other.iterator();
		while(iThis.hasNext() && iOther.hasNext()) {
			r.add(new Pair(iThis.next(), iOther.next()));
		}
		return new L(r);
	}

	/**
	 * A sorted set is already ordered. A plain set is copied into a TreeSet with natural ordering.
	 * For a list backing, toList returns the backing list itself, so Collections.sort reorders
	 * this instance's own list. The array case likewise sorts the backing array in place.
	 */
	public IL sort() {
		if(isSortedSet()) {
			return this;
		}

		if(isSet()) {
			SortedSet ss = newSortedSet(col);
			return new L(ss);
		}

		if(isCollection()) {
			List l = toList();
			Collections.sort(l);
			return new L(l);
		}

		Object[] o = toArray();
		Arrays.sort(o);
		return new L(o);
	}

	public IL sort(Comparator c) {
		// Any set, including an already sorted one, is copied into a new TreeSet ordered by c.
		// Elements that c calls equal collapse into one.
		if(isSet()) {
			SortedSet ss = newSortedSet(col, c);
			return new L(ss);
		}

		if(isCollection()) {
			List l = toList();
			Collections.sort(l, c);
			return new L(l);
		}

		Object[] o = toArray();
		Arrays.sort(o, c);
		return new L(o);
	}

	/**
	 * A result is a set only when both operands are sets. Otherwise it is a list, and duplicates
	 * survive.
	 */
	private Collection newCombinedCollection(IL other) {
		if(isSet() && other.isSet()) {
			return newSet();
		}

		return newList();
	}

	/**
	 * With two sets, duplicates are dropped. Otherwise this instance's elements come first and the
	 * other's follow, duplicates included.
	 */
	public IL union(IL other) {
		Collection a;
		if(isSet() && other.isSet()) {
			a = newSet();
			a.addAll(col);
		} else {
			a = newList();
			addAll(a, iterator());
		}

		addAll(a, other.iterator());
		return new L(a);
	}

	/**
	 * Iterating the smaller operand and probing the larger with contains limits the number of
	 * probes. With sizes 3 and 5, there are three contains calls on the size-5 side. On equal
	 * sizes this instance is iterated, and the result follows the order of the operand that was
	 * iterated.
	 */
	public IL intersect(IL other) {
		Collection r = newCombinedCollection(other);

		int thisSize = this.size();
		int otherSize = other.size();

		IL small = this;
		IL big = other;

		if(thisSize > otherSize) {
			small = other;
			big	= this;
		}
		
		for(Iterator iterator = small.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			if(big.contains(o)) {
				r.add(o);
			}
		}
		
		return new L(r);
	}

	/**
	 * Keeps this instance's elements in their order, dropping any that the other contains.
	 */
	public IL minus(IL other) {
		Collection r = newCombinedCollection(other);

		for(Iterator iterator = iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			if(!other.contains(o)) {
				r.add(o);
			}
		}
		return new L(r);
	}

	public String toString() {
		ToString ts = new ToString();
		toStringAware(ts);
		return ts.toString();
	}

	/**
	 * Elements must be strings, and nulls are passed through. Only a literal prefix at the start
	 * is removed, and only once.
	 */
	public IL chopPrefix(String prefix) {
		CollectionProxy proxy = CollectionProxy.newLike(this);
		proxy.beginMassiveAdd();
		for(Iterator iterator = iterator(); iterator.hasNext();) {
			String item = (String) iterator.next();
			if(null != item) {
				if(item.startsWith(prefix)) {
					item = item.substring(prefix.length());
				}
			}
			proxy.add(item);
		}
		proxy.endMassiveAdd();
		return proxy.toL();
	}

	public IL chopPrefixRE(String prefix) {
		// The prefix text is treated as a regular expression and wrapped in a capturing group
		// anchored at the start.
		Pattern p = Pattern.compile("^(" + prefix + ")");
		return map(FUNCTION_chopPrefixRE, p);
	}

	/**
	 * For "a.txt" with the suffix ".txt", endsWith holds, lastIndexOf gives 1, and "a" is kept.
	 * Nulls pass through unchanged.
	 */
	public IL chopSuffix(String suffix) {
		CollectionProxy proxy = CollectionProxy.newLike(this);
		proxy.beginMassiveAdd();
		for(Iterator iterator = iterator(); iterator.hasNext();) {
			String item = (String) iterator.next();
			if(null != item) {
				if(item.endsWith(suffix)) {
					item = item.substring(0, item.lastIndexOf(suffix));
				}
			}

			proxy.add(item);
		}
		proxy.endMassiveAdd();
		return proxy.toL();
	}

	public IL chopSuffixRE(String suffix) {
		// The suffix text is treated as a regular expression and wrapped in a capturing group
		// anchored at the end.
		Pattern p = Pattern.compile("(" + suffix + ")$");
		return map(FUNCTION_chopSuffixRE, p);
	}

	public IL filterStartsWith(String s) {
		return filter(FILTER_filterStartsWith, s);
	}

	public IL filterNotStartsWith(String s) {
		return filter(FILTER_filterNotStartsWith, s);
	}

	public IL filterEndsWith(String s) {
		return filter(FILTER_filterEndsWith, s);
	}

	public IL filterNotEndsWith(String s) {
		return filter(FILTER_filterNotEndsWith, s);
	}

	public IL filterFindRE(String re) {
		Pattern p = Pattern.compile(re);
		return filter(FILTER_filterFindRE, p);
	}

	public IL filterNotFindRE(String re) {
		Pattern p = Pattern.compile(re);
		return filter(FILTER_filterNotFindRE, p);
	}

	/**
	 * The modifiers are java.util.regex.Pattern flags, such as Pattern.CASE_INSENSITIVE, combined
	 * with bitwise or.
	 */
	public IL filterFindRE(String re, int modifiers) {
		Pattern p = Pattern.compile(re, modifiers);
		return filter(FILTER_filterFindRE_m, p);
	}

	public IL filterNotFindRE(String re, int modifiers) {
		Pattern p = Pattern.compile(re, modifiers);
		return filter(FILTER_filterNotFindRE_m, p);
	}

	public IL filterMatchesRE(String re) {
		Pattern p = Pattern.compile(re);
		return filter(FILTER_filterMatchesRE, p);
	}

	public IL filterNotMatchesRE(String re) {
		Pattern p = Pattern.compile(re);
		return filter(FILTER_filterNotMatchesRE, p);
	}

	public IL filterMatchesRE(String re, int modifiers) {
		Pattern p = Pattern.compile(re, modifiers);
		return filter(FILTER_filterMatchesRE_m, p);
	}

	public IL filterNotMatchesRE(String re, int modifiers) {
		Pattern p = Pattern.compile(re, modifiers);
		return filter(FILTER_filterNotMatchesRE_m, p);
	}

	/**
	 * These variants only add a ^ or a $ anchor to the expression and delegate to the find-based
	 * filters.
	 */
	public IL filterStartsWithRE(String re) {
		return filterFindRE("^" + re);
	}

	public IL filterNotStartsWithRE(String re) {
		return filterNotFindRE("^" + re);
	}

	public IL filterStartsWithRE(String re, int modifiers) {
		return filterFindRE("^" + re, modifiers);
	}

	public IL filterNotStartsWithRE(String re, int modifiers) {
		return filterNotFindRE("^" + re, modifiers);
	}

	public IL filterEndsWithRE(String re) {
		return filterFindRE(re + "$");
	}

	public IL filterNotEndsWithRE(String re) {
		return filterNotFindRE(re + "$");
	}

	public IL filterEndsWithRE(String re, int modifiers) {
		return filterFindRE(re + "$", modifiers);
	}

	public IL filterNotEndsWithRE(String re, int modifiers) {
		return filterNotFindRE(re + "$", modifiers);
	}

	/**
	 * Each element's hash is mixed with the running total, so the result depends on iteration
	 * order. For element hashes 3 then 5: 0 + (0 ^ 3) = 3, then 3 + (3 ^ 5) = 9. Null elements
	 * count as 0.
	 */
	public int hashCode() {
		int hash = 0;
		for(Iterator iter = iterator(); iter.hasNext();) {
			Object o = iter.next();
			hash += (hash ^ (null == o ? 0 : o.hashCode()));
		}
		return hash;
	}

	/**
	 * Prints the same text that toString builds.
	 */
	public void print() {
		System.out.println(this);
	}

	public void print(PrintStream ps) {
		ps.println(this);
	}

	public void print(PrintWriter pw) {
		pw.println(this);
	}
}
