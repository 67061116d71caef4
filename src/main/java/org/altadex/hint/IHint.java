package org.altadex.hint;

/**
 *   Auxilliary interface telling that an object is a hint
 *
 */
public interface IHint {
}
