package org.altadex.function;

import org.altadex.filter.IFilter;

/**
 *   Implement this interface if you want to create an {@link org.altadex.filter.IFilter} that
 * also needs extra processing according to the {@link #evaluate} method.
 */
public interface IFilterFunction extends IFilter, IFunction {
}
