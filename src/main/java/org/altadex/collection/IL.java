package org.altadex.collection;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import org.altadex.filter.IFilter;
import org.altadex.function.IFilterFunction;
import org.altadex.function.IFilterProcedure;
import org.altadex.function.IFunction;
import org.altadex.function.IProcedure;
import org.altadex.string.IToStringAware;

/**
 * Lazy framework operations for the Java Collections Framework
 * @see CollectionProxy
 * @see L
 * 
 */
public interface IL extends IToStringAware {
	/**
	 * @return A new <code>Iterator</code>
	 */
    @SuppressWarnings("unchecked")
    Iterator iterator();
    /**
     * The overloads with hints take one extra object that is handed to the filter; the shorter
     * forms take none.
     */
    @SuppressWarnings("unchecked")
    Iterator iterator(IFilter filter);
    @SuppressWarnings("unchecked")
    Iterator iterator(IFilter filter, Object hints);
    
	/**
	 * @return The number of items in this collection
	 */
	int size();

    /**
     * Checks whether <code>c</code> is an element of this {@link IL}. If the associated implementation object
     * is a {@link Collection} then the <code>com.contains(Object o)</code> method will be used as the lookup.
     * Else we will go through an iteration of the inner elements.
     *
	 * @param c The object to lookup
	 * @return <code>true</code> if <code>c</code> is contained in this collection, <code>false</code> otherwise
	 */
	boolean contains(Object c);
	
	/**
	 * CollectionProxy and CollectionUtil branch on these to choose array or collection backing and
	 * to decide which class to instantiate by reflection.
	 */
	boolean isArray();
	boolean isCollection();
	boolean isSet();
	boolean isList();

    @SuppressWarnings("unchecked")
    Object[] toArray();
    @SuppressWarnings("unchecked")
    Object[] toArray(Class arrayClass);
    /**
     * String counterpart of toArray(Class).
     */
    String[] toStringArray();

    @SuppressWarnings("unchecked")
    List toList();
    @SuppressWarnings("unchecked")
    Set toSet();
    @SuppressWarnings("unchecked")
    SortedSet toSortedSet();
    @SuppressWarnings("unchecked")
    Collection toCollection();

	// -------------------------------------------------------------------------
	// Get
	// -------------------------------------------------------------------------
	Object get(int i);
	String getString(int i);

	// -------------------------------------------------------------------------
	// Conditional get
	// -------------------------------------------------------------------------
    Object head();
    Object head(IFilter filter);
    Object head(IFilter filter, Object hints);
    /**
     * Returns an IL rather than an element, unlike head.
     */
    IL tail();

	/**
	 * @param n
	 */
	IL take(int n);
	
	// -------------------------------------------------------------------------
	// New collection
	// -------------------------------------------------------------------------
	IL filter(IFilter filter);
	IL filter(IFilter filter, Object hints);

	IL map(IFunction function);
	IL map(IFunction function, Object hints);

    IL filterMap(IFilterFunction function);
    IL filterMap(IFilterFunction function, Object hints);
    
	/**
	 * Select a specific property for each object in the <strong>this</strong> {@link IL} and construct
	 * another {@link IL} with those objects as elements in the same order.
	 * 
	 * @param propertyName
	 * @return A new collection of values for the given property.
	 */
	IL selectProperty(String propertyName);
	
	/**
	 * Same as <tt>for-each</tt> in java 1.5
	 * @param each
	 */
	void forEach(IProcedure each);
	void forEach(IProcedure each, Object hints);
	
	void filterForEach(IFilterProcedure each);
	void filterForEach(IFilterProcedure each, Object hints);
	
	IL copy();
	
	// -------------------------------------------------------------------------
	// Add
	// -------------------------------------------------------------------------
    IL add(Object o);
    /**
     * The add methods return an IL so calls can be chained.
     */
    IL addAll(Collection c);

	IL addAll(Object[] array);
	IL addAll(IL l);

	// -------------------------------------------------------------------------
	// Remove
	// -------------------------------------------------------------------------
	/**
	 * Removes the <strong>first</strong> occurence of <strong>o</strong> in <strong>this {@link
	 * IL}</strong>.<br>
	 *
	 * @param o The object to be removed
	 * @return A reference to <strong>this {@link IL}</strong> after the removal operation.
	 */
	IL remove(Object o);

    /**
     * Removes ALL occurences of <strong>o</strong> in <strong>this {@link IL}</strong>.<br>
     *
     * @param o The object to be removed from <strong>this {@link IL}</strong>.
     * @return A reference to <strong>this {@link IL}</strong> after the removal operation.
     */
    IL clear(Object o);

	// -------------------------------------------------------------------------
	// Setters
	// -------------------------------------------------------------------------
	IL setFrom(CollectionProxy proxy);

    // -------------------------------------------------------------------------
	// Predicates
	// -------------------------------------------------------------------------
	boolean all(IFilter filter);
	boolean all(IFilter filter, Object hints);
	boolean any(IFilter filter);
	boolean any(IFilter filter, Object hints);
	
	// -------------------------------------------------------------------------
	// Special operations
	// -------------------------------------------------------------------------
    IL unique();
    IL zip(IL l);

	// -------------------------------------------------------------------------
	// Special operations on collections
	// -------------------------------------------------------------------------
	IL sort(); 
    IL sort(Comparator c);

    /**
     * CollectionUtil.union, intersect and minus wrap both sets with new L(...), call these and
     * convert the result with toSet().
     */
    IL union(IL l);
    IL intersect(IL l);
    IL minus(IL l);

	// -------------------------------------------------------------------------
	// Specializations with Strings
	// -------------------------------------------------------------------------
	IL chopPrefix(String prefix);
	IL chopPrefixRE(String regexp);

	IL chopSuffix(String suffix);
	IL chopSuffixRE(String regexp);

	IL filterStartsWith(String prefix);
	IL filterNotStartsWith(String prefix);
	IL filterEndsWith(String suffix);
	IL filterNotEndsWith(String suffix);
    
	IL filterFindRE(String regexp);
	IL filterNotFindRE(String regexp);
	IL filterFindRE(String regexp, int flags);
	IL filterNotFindRE(String regexp, int flags);
    
	IL filterMatchesRE(String regexp);
	IL filterNotMatchesRE(String regexp);
	IL filterMatchesRE(String regexp, int flags);
	IL filterNotMatchesRE(String regexp, int flags);
    
	IL filterStartsWithRE(String regexp);
	IL filterNotStartsWithRE(String regexp);
	IL filterStartsWithRE(String regexp, int flags);
	IL filterNotStartsWithRE(String regexp, int flags);
    
	IL filterEndsWithRE(String regexp);
	IL filterNotEndsWithRE(String regexp);
	IL filterEndsWithRE(String regexp, int flags);
	IL filterNotEndsWithRE(String regexp, int flags);
	
	// -------------------------------------------------------------------------
	// Dumping
	// -------------------------------------------------------------------------
	void print();
	void print(PrintStream out);
	void print(PrintWriter out);
}
