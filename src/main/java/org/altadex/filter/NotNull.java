/*
 * Filter that accepts any non-null object and ignores the hints.
 */
package org.altadex.filter;

/**
 *    Accepts only non-null values.
 */
public class NotNull implements IFilter {
  private static final NotNull NOT_NULL = new NotNull();

  public boolean accept(Object object, Object hints) {
    return null != object;
  }
}
