/*
 * Finds, loads and instantiates classes and resources, and turns JVM class names into readable
 * ones. Lookups try the current thread's context class loader first and signal failure by
 * returning null rather than throwing. loadClass(String) falls back to Class.forName, and a
 * regular file on disk takes precedence over a classpath resource.
 */
package org.altadex.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public final class ClassUtil {
	private ClassUtil() {
	}

	/**
	 * Joins the loader's identity hash and the class name, so one name loaded by two loaders gives
	 * two strings; a bootstrap class has a null loader and gets 0, as in "0/java.lang.String".
	 */
	public static String identity(Class c) {
		return new StringBuffer()
			.append(System.identityHashCode(c.getClassLoader()))
			.append("/")
			.append(c.getName())
		.toString();
	}
	
	/**
	 * Returns the context classloader of the current thread.
	 * 
	 * @return The context classloader of the current thread. May be null.
	 */
	public static ClassLoader getContextClassLoader() {
		return Thread.currentThread().getContextClassLoader();
	}

	public static URL getContextResource(String name) {
		return getContextClassLoader().getResource(name);
	}

	/**
	 * A regular file becomes a file: URL; any other name is looked up as a context resource, which
	 * may also give null.
	 */
	public static URL getFileOrResource(String name) {
		File f = new File(name);
		if (f.isFile()) {
			try {
				return f.toURI().toURL();
			}
			catch (MalformedURLException e) {
				return null;
			}
		}
		else {
			return getContextResource(name);
		}
	}

	public static InputStream getFileOrResourceAsStream(String name) throws IOException {
		URL url = getFileOrResource(name);
		if (null == url) {
			return null;
		}
		else {
			return url.openStream();
		}
	}

	public static Class loadClass(String name) {
		try {
			return getContextClassLoader().loadClass(name);
		}
		catch (ClassNotFoundException e) {
			try {
				return Class.forName(name);
			}
			catch (ClassNotFoundException e1) {
				return null;
			}
		}
	}

    public static Object newInstance(Class c) {
        if(null == c) {
            return null;
        }
        
        try {
            return c.newInstance();
        }
        catch (InstantiationException e) {
        }
        catch (IllegalAccessException e) {
        }
        return null;
    }
    
	public static Object newInstance(String className) {
		return newInstance(loadClass(className));
	}
	
	public static Object newInstance(String className, ClassLoader cl) {
		return newInstance(loadClass(className, cl));
	}

	public static Class loadClass(String name, ClassLoader loader){
		// Only a null loader gets the two-step lookup; an explicit loader that cannot find the
		// class gives null without trying Class.forName.
		if(null == loader) {
			return loadClass(name);
		}
		try {
			return loader.loadClass(name);
		}
		catch(ClassNotFoundException e) {
			return null;
		}
	}
	
	public static Class forName(String name, URL[] urls) {
		try {
			if (Util.emptySafe(urls)) {
				return loadClass(name);
			}
			else {
				// A new loader over the given URLs, parented to the system loader, is created on
				// every call; passing false loads the class without running its static
				// initializers.
				return Class.forName(name, false, URLClassLoader.newInstance(urls, ClassLoader.getSystemClassLoader()));
			}
		}
		catch (ClassNotFoundException e) {
			return null;
		}
	}
	
	public static String getShortClassName(Class c) {
		return getShortClassName(c.getName());
	}
	
	public static String getShortClassName(String name) {
		// lastIndexOf returns -1 when there is no dot, so the whole name is kept; "java.util.Map"
		// gives "Map".
		return name.substring(name.lastIndexOf('.') + 1); 
	}
	
	public static String getShortClassName(Object o) {
		return getShortClassName(o.getClass());
	}
	
	public static String normalizeClassName(Class c) {
		StringBuffer sb = new StringBuffer();
		// Each array level is peeled off and counted, so int[][].class gives "int[][]".
		while(c.isArray()) {
			sb.append("[]");
			c = c.getComponentType();
		}
		
		sb.insert(0, c.getName());
		return sb.toString();
	}
	
	/** Converts Class.getName() to normal string.
      * E.g., "[[I" to int[][];
      * Arrays of complex types are returned as classname[];
      */
	public static String normalizeClassName(String name) {
		// How many [ are there?
		int dim = 0;
		for (dim = 0; name.charAt(dim) == '['; dim++) {
			// Void
		}
		// For "[[I", dim is 2 and "I" maps to "int", giving "int[][]"; "[Ljava.lang.String;" loses
		// its L and semicolon, giving "java.lang.String[]"; names without brackets pass through
		// unchanged.
		name = name.substring(dim);
		if (dim > 0) {
			switch (name.charAt(0)) {
			case 'Z':
				name = "boolean";
				break;
			case 'B':
				name = "byte";
				break;
			case 'C':
				name = "char";
				break;
			case 'D':
				name = "double";
				break;
			case 'F':
				name = "float";
				break;
			case 'I':
				name = "int";
				break;
			case 'J':
				name = "long";
				break;
			case 'S':
				name = "short";
				break;
			case 'V':
				name = "void";
				break;
			case 'L':
				name = name.substring(1, name.length() - 1);
				break;
			}
		}
		for (int i = 0; i < dim; i++) {
			name += "[]";
		}
		return name;
	}	
}
