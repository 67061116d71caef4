package org.altadex.string;

/**
 * Implemented by objects that add their own entries to a {@link ToString}.
 */
public interface IToStringAware {
    void toStringAware(ToString ts);
}
