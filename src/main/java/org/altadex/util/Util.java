package org.altadex.util;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.Set;

import org.altadex.collection.IL;
import org.altadex.java.JavaPlatform;
import org.altadex.log.StdLog;

/**
 * A set of utilities
 *
 */
public final class Util {
    public final static Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Built when the class loads, so a missing SHA1PRNG logs an error once, at that point.
     */
    public final static Random RANDOM = getRandom();
    public final static SimpleDateFormat STD_DATE_FMT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    
    private Util() {
    }
    
    public static String getFormattedDate(SimpleDateFormat sdf) {
        return sdf.format(new Date());
    }
    
    public static String getFormattedDate() {
        // SimpleDateFormat is not thread-safe, so callers of the shared formatter take turns.
        synchronized(STD_DATE_FMT) {
            return STD_DATE_FMT.format(new Date());
        }
    }
	
	public static Random getRandom() {
	    return getRandom("SHA1PRNG");
	}
	    
	public static Random getRandom(String algorithm) {
		try {
			return SecureRandom.getInstance(algorithm);
		}
		catch (NoSuchAlgorithmException e) {
		    StdLog.error(e);
			Random r = new Random();
			// Mixes the time with a fresh object's hash, so two instances created in the same
			// millisecond are unlikely to share a seed.
			r.setSeed(System.currentTimeMillis() ^ new Object().hashCode());
			return r;
		}		
	}

	public static boolean trimmedEmpty(String s) {
		return 0 == s.trim().length();
	}
	
	public static String getLocalHost() {
		try {
			// Any failure, including security exceptions, falls back to "localhost".
			return InetAddress.getLocalHost().toString();
		}
		catch (Throwable e) {
			return "localhost";
		}
	}

	public static String getStackTrace(Throwable throwable) {
		StringWriter w = new StringWriter();
		PrintWriter pw = new PrintWriter(w);
		// The output includes the full cause chain, exactly as printStackTrace prints it.
		throwable.printStackTrace(pw);
		return w.toString();
	}
	
	public static URL toURL(String s) {
	    try {
            return new URL(s);
        }
        catch (MalformedURLException e) {
            StdLog.error(e);
            return null;
        }
	}
	
	public static String getPropertyOrEnv(String name) {
        String p = System.getProperty(name);
        if(null == p) {
            // The system property wins over the environment. Before 1.5, the environment is never
            // consulted.
            if(JavaPlatform.version().compare(1, 5) >= 0) {
                p = System.getenv(name);
            }
        }
        return p;
    }
	
	public static String getEnvOrProperty(String name) {
	    // This is the reverse order of getPropertyOrEnv: the environment first, then the property.
	    // Before 1.5, only properties are read.
	    if(JavaPlatform.version().compare(1, 5) < 0) {
            return System.getProperty(name);
        }
        
	    String p = System.getenv(name);
        if(null == p) {
            p = System.getProperty(name);
        }
        return p;
    }
	
	public static boolean isInteger(String s) {
		try {
			// null, empty, non-numeric and out-of-range input all end in the catch and return
			// false.
			Integer.parseInt(s);
			return true;
		}
		catch(Exception e) {
		}	
		return false;
	}
	
	public static boolean isLong(String s) {
		try {
			Long.parseLong(s);
			return true;
		}
		catch(Exception e) {
		}	
		return false;
	}
	
	public static String getenv(String name) {
		if(JavaPlatform.version().compare(1, 5) < 0) {
			return System.getProperty(name);
		}
		else {
		    return System.getenv(name);
	    }
	}
	
	/**
	 * Returns the system property with the given name.  This is the same as 
	 * System.getProperty(name).
	 * 
	 * @param name the name of the system property
	 * @return the system property
	 * @throws NullPointerException
	 *             name is null
	 */
	public static String getProperty(String name) {
		return System.getProperty(name);
	}
	
	/**
	 * Returns true if the two specified arguments are equal, or false otherwise.
	 *
	 * @param a an object
	 * @param b an object to be compared with a for equality
	 * @return true if the arguments are equal to each other and false
	 *        otherwise
	 */
	public static boolean equalSafe(Object a, Object b) {
	    if(null == a) {
	        return null == b;
	    }
	    // Only a's equals decides, so an asymmetric equals can give different answers when the
	    // arguments are swapped.
	    return a.equals(b);
	}	

	/**
	 * Test for null or empty string.
	 * 
	 * @param s
	 * @return True if the input is null or empty
	 */
	public static boolean emptySafe(String s) {
		return s == null || 0 == s.length();
	}

	public static boolean trimmedEmptySafe(String s) {
		return s == null || 0 == s.trim().length();
	}
	
	/**
	 * Returns a string instead of null.
	 * 
	 * @param s
	 * @return A String, which is never null
	 */
	public static String safe(String s) {
		return s == null ? "" : s;
	}

	public static Object[] safe(Object[] array, Class componentType) {
		// A null array becomes a zero-length array of componentType, never null.
		return null != array ? array : arrayFromItem(null, componentType);
	}

    public static Set safe(Set s) {
        // Collections.EMPTY_SET is shared and immutable, so callers must not add to the result.
        return null == s ? Collections.EMPTY_SET : s;
    }
	
    /**
     * Returns an <code>Object[]</code> containing the supplied object
     * singleton. 
     * 
     * @param object
     *            the object to add in the array
     * @return a <code>Object[]</code> containing the supplied object
     *         singleton. Never <code>null</code>.
     */
    public static Object[] arrayFromItem(Object object) {
        if(null == object) {
            // With a null object the element type cannot be taken from it, so a plain Object[0] is
            // returned.
            return new Object[0];
        }
        // Uses the runtime class, so a String gives String[]. Storing any other type in that array
        // later throws ArrayStoreException.
        return arrayFromItem(object, object.getClass());     
    }
    
	
	public static Object[] arrayFromItem(Object component, Class componentType) {
	    // A null component gives an empty array of the requested type rather than a one-element
	    // array holding null.
	    int size = (null == component) ? 0 : 1;
		Object[] array = (Object[]) Array.newInstance(componentType, size);
		if(1 == size) {
			array[0] = component;
		}
		return array;
	}
	
	/**
	 * Test for null or empty array.
	 * 
	 * @param s
	 * @return True if the input is null or empty
	 */
	public static boolean emptySafe(Object[] s) {
		return null == s ? true : 0 == s.length;
	}

	/**
	 * Returns an empty array instead of null.
	 * 
	 * @param array
	 * @return A String[], which is never null
	 */
	public static String[] safe(String[] array) {
		return null == array ? new String[0] : array;
	}
	
	/**
	 * Returns an empty array instead of null.
	 * 
	 * @param array
	 * @return A File[], which is never null
	 */
	public static File[] safe(File[] array) {
		return null == array ? new File[0] : array;
	}

	/**
	 * Returns an empty array instead of null.
	 * 
	 * @param array
	 * @return A ClassLoader[], which is never null
	 */
	public static ClassLoader[] safe(ClassLoader[] array) {
		return null == array ? new ClassLoader[0] : array;
	}
	
	/**
	 * Test for null or empty collection.
	 * 
	 * @param c
	 * @return True if the collection is null or empty
	 */
	public static boolean emptySafe(Collection c) {
		return null == c ? true : 0 == c.size();
	}

    /**
     * Test for null or empty <code>IL</code>.
     * 
     * @param c
     * @return True if <code>c</code> is <code>null</code> or <code>c.size()
     *         == 0</code>
     */
    public static boolean emptySafe(IL c) {
        return null == c ? true : 0 == c.size();
    }
	
	public static int safe(String s, int safe) {
		try {
			// null, non-numeric and overflowing input fall back to the default. For example,
			// safe("12", 0) is 12 and safe("x", 7) is 7.
			return Integer.parseInt(s);
		}
		catch(Exception e) {
			return safe;
		}
	}
	
	public static long safe(String s, long safe) {
	    try {
	        return Long.parseLong(s);
	    }
	    catch(Exception e) {
	        return safe;
	    }
	}
	
	public static double safe(String s, double safe) {
	    try {
	        // Double.parseDouble ignores surrounding whitespace and accepts "NaN" and "Infinity".
	        // A null input is caught and returns the default.
	        return Double.parseDouble(s);
	    }
	    catch(Exception e) {
	        return safe;
	    }
	}
}
