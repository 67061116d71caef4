package org.altadex.filter;

/**
 * Accept objects with some qualities (maybe according to some search criteria or
 * filter them from big masses).
 */
public interface IFilter {
  /**
   * Returns true to keep the object. Hints carry optional extra criteria.
   */
  boolean accept(Object object, Object hints);
}
