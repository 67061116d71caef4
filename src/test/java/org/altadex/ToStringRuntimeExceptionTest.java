/*
 * Checks that ToStringRuntimeException takes its message from the text of the ToString it is
 * given, "k=v" for one pair, and keeps the given cause as its own.
 */
package org.altadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.altadex.string.KVToString;
import org.junit.Test;

public class ToStringRuntimeExceptionTest {
    @Test
    public void messageComesFromToString() {
        Throwable cause = new IllegalStateException();
        ToStringRuntimeException e = new ToStringRuntimeException(new KVToString("k", "v"), cause);
        assertEquals("k=v", e.getMessage());
        assertSame(cause, e.getCause());
    }
}
