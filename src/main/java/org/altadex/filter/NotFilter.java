/*
 * Inverts a wrapped filter, passing the object and hints through unchanged and negating the
 * answer.
 */
package org.altadex.filter;

public class NotFilter implements IFilter {
  private IFilter filter;

  public NotFilter(IFilter filter) {
    this.filter = filter;
  }
  
  public boolean accept(Object object, Object hints) {
    return !filter.accept(object, hints);
  }
}
