/*
 * Checks CallUtil's stack helpers. The "this" methods name the method that calls them, the
 * "caller" methods called from a helper name that helper's caller, and a depth beyond the stack
 * gives "::".
 */
package org.altadex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CallUtilTest {
    /**
     * This helper is called from stackInfo, so both results should name stackInfo rather than this
     * helper.
     */
    private static String[] callerAndCallerCaller() {
        return new String[] {CallUtil.getCallerInfo(), CallUtil.getCallerShortInfo()};
    }

    @Test
    public void stackInfo() {
        assertEquals("org.altadex.util.CallUtilTest.stackInfo", CallUtil.getThisInfo());
        assertEquals("CallUtilTest.stackInfo", CallUtil.getThisShortInfo());
        assertEquals("stackInfo", CallUtil.getThisStackInfo().getMethodName());
        String[] caller = callerAndCallerCaller();
        assertEquals("org.altadex.util.CallUtilTest.stackInfo", caller[0]);
        assertEquals("CallUtilTest.stackInfo", caller[1]);
        assertEquals("::", CallUtil.getStackInfo(100000));
        assertEquals("::", CallUtil.getStackShortInfo(100000));
    }
}
