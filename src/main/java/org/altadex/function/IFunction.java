package org.altadex.function;

/**
 *    Represents an operation that returns a value and has no side effects
 */
public interface IFunction {
  /**
   * Hints are handed through unchanged for implementations that need extra criteria.
   */
  Object evaluate(Object object, Object hints);
}
