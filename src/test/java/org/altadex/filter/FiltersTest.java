/*
 * Checks IsNull, NotNull and NotFilter on null and non-null values; a hint leaves NotNull's result
 * unchanged, and NotFilter inverts the filter it wraps.
 */
package org.altadex.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FiltersTest {
    @Test
    public void nullNotNullAndNot() {
        assertTrue(IsNull.IS_NULL.accept(null, null));
        assertFalse(IsNull.IS_NULL.accept("a", null));
        assertTrue(new NotNull().accept("a", null));
        assertFalse(new NotNull().accept(null, "hint"));
        assertTrue(new NotFilter(IsNull.IS_NULL).accept("a", null));
        assertFalse(new NotFilter(new NotNull()).accept("a", null));
    }
}
