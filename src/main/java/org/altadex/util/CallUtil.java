package org.altadex.util;

/**
 * Utilities dealing with call stack
 */
public final class CallUtil {
	private CallUtil() {
	}
	
	/**
	 * Get a descriptive string for the specified stack offset frame.
	 * Referring from this method's point of view, the current frame is at depth 0.
	 * Therefore, to get stack frame info for the caller use depth 1.
	 * 
	 * Use with care for it instantiates an Exception.
	 * 
	 * @param depth
	 * @return stack frame info in the format className.methodName 
	 * or :: if no stack frame matches the specified criteria
	 */
	public static String getStackInfo(int depth) {
		// 1. Make relative as we do not have to count our potential frame
		depth++;
		
		try {
			// Throwing and catching a fresh Exception captures the current stack. Element 0 is
			// this method itself, which is why depth was incremented first.
			throw new Exception();
		}
		catch(Exception e) {
			StackTraceElement[] st = e.getStackTrace();
			StringBuffer sb = new StringBuffer();
			// A depth beyond the stack's end yields "::" rather than an exception.
			if(st.length > depth) {
				sb.append(st[depth].getClassName());
				sb.append(".");
				sb.append(st[depth].getMethodName());
			}
			else {					
				sb.append("::");
			}
			return sb.toString();
		}
	}
	
	/**
	 * Get the whole stack trace not including the calls from this method.
	 * 
	 * @return the whole stack trace
	 */
	public static StackTraceElement[] getStackTrace() {
		try {
			throw new Exception();
		}
		catch(Exception e) {
			StackTraceElement[] st = e.getStackTrace();
			// Drops element 0, this method's own frame, so the result starts at the caller.
			StackTraceElement[] newSt = new StackTraceElement[st.length - 1];
			System.arraycopy(st, 1, newSt, 0, newSt.length);
			return newSt;
		}
	}
	
    /**
     * Uses the same depth convention as getStackInfo but returns the raw element. Returns null
     * when the stack has no more than depth+1 elements.
     */
    public static StackTraceElement getStackTrace(int depth) {
        // 1. Make relative as we do not have to count our potential frame
        depth++;
        
        try {
            throw new Exception();
        }
        catch(Exception e) {
            StackTraceElement[] st = e.getStackTrace();
            if(st.length > depth) {
                return st[depth];
            }
            else {                    
                return null;
            }
        }
    }
		
		
	public static StackTraceElement getThisStackInfo() {
	    // Depth counts from inside getStackTrace(int), so this wrapper's own frame sits at depth
	    // 1. That makes the result the frame of whoever called getThisStackInfo.
	    return getStackTrace(1);
	}
	
	public static StackTraceElement getCallerStackInfo() {
	    // Each wrapper adds one to the depth. Depth 2 here is the caller of whoever called this
	    // method.
	    return getStackTrace(2);
	}
	
	public static StackTraceElement getCallerCallerStackInfo() {
	    return getStackTrace(3);
	}
	
	public static StackTraceElement getCaller3StackInfo() {
	    return getStackTrace(4);
	}
	
	
	
	/**
     * Get a short descriptive string for the specified stack offset frame.
     * Referring from this method's point of view, the current frame is at depth 0.
     * Therefore, to get stack frame info for the caller use depth 1.
     * 
     * Use with care for it instantiates an Exception.
     * 
     * @param depth
     * @return stack frame info in the format ShortClassName.methodName 
     * or :: if no stack frame matches the specified criteria
     * 
     * @see ClassUtil#getShortClassName(String)
     */
    public static String getStackShortInfo(int depth) {
        // 1. Make relative as we do not have to count our potential frame
        depth++;
        
        try {
            throw new Exception();
        }
        catch(Exception e) {
            StackTraceElement[] st = e.getStackTrace();
            StringBuffer sb = new StringBuffer();
            if(st.length > depth) {
                // This differs from getStackInfo only in cutting the class name after its last
                // dot.
                sb.append(ClassUtil.getShortClassName(st[depth].getClassName()));
                sb.append(".");
                sb.append(st[depth].getMethodName());
            }
            else {                    
                sb.append("::");
            }
            return sb.toString();
        }
    }
	
	public static String getThisInfo() {
	    // Depth 1 from getStackInfo's view is this wrapper, so the result names the method that
	    // called getThisInfo.
	    return getStackInfo(1);
	}
	
	public static String getThisShortInfo() {
	    return getStackShortInfo(1);
	}
	
	public static String getCallerInfo() {
	    return getStackInfo(2);
	}
	
	public static String getCallerShortInfo() {
	    return getStackShortInfo(2);
	}
	
	public static String getCallerCallerInfo() {
	    return getStackInfo(3);
	}
	
	public static String getCallerCallerShortInfo() {
	    return getStackShortInfo(3);
	}
	
	public static String getCaller3Info() {
	    return getStackInfo(4);
	}
	
	public static String getCaller3ShortInfo() {
	    return getStackShortInfo(4);
	}
}
