/*
 * Filter that accepts an object only when it is null, ignoring the hints.
 */
package org.altadex.filter;

/**
 *   Accepts only null values.
 */
public class IsNull implements IFilter {
  public static final IsNull IS_NULL = new IsNull();

  public boolean accept(Object object, Object hints) {
    return null == object;
  }
}
