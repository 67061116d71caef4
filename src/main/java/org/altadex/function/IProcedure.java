package org.altadex.function;

/**
 * Represents an operation that hasn't any return value and that has side effects
 */

public interface IProcedure {

  /**
   * Hints are handed through unchanged for implementations that need extra criteria.
   */
  void process(Object object, Object hints);
}
