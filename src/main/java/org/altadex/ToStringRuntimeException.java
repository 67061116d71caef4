/*
 * Unchecked exception whose message comes either from a plain String or from a ToString builder,
 * converted to text once at construction; the cause-taking constructors also chain the wrapped
 * Throwable.
 */
package org.altadex;

import org.altadex.string.ToString;

public class ToStringRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 6420340105314508409L;

    public ToStringRuntimeException() {
    }

    public ToStringRuntimeException(String message) {
        super(message);
    }

    /**
     * A null ToString makes this constructor throw NullPointerException.
     */
    public ToStringRuntimeException(ToString message) {
        super(message.toString());
    }

    public ToStringRuntimeException(Throwable cause) {
        super(cause);
    }

    public ToStringRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ToStringRuntimeException(ToString message, Throwable cause) {
        super(message.toString(), cause);
    }
}
