package org.altadex.error;

/**
 * The meaning of the boolean result is left to each implementation.
 */
public interface IErrorHandler {
  /**
   * Handles an error according to internal policies.
   *
   * @param error the error
   * @param owner the object that caused this error
   * @param context the context of this error
   * @param aux     auxilliary context information
   */
  boolean handleError(Throwable error, Object owner, Object context, Object aux);
}
