/*
 * Reads the implementation version recorded for this class's package, either returning it or
 * printing it with the title; the value is null when the package metadata has none.
 */
package org.altadex.version;

import org.altadex.log.StdLogger;

/**
 * Helper to get the build version information.
 *
 */
public final class CkklCoreVersion {

	private CkklCoreVersion() {
	}

	public static String getVersion() {
		try {
			return CkklCoreVersion.class.getPackage().getImplementationVersion();
		}
		catch(Exception e) {
			return null;
		}
	}
	
	public static void main(String[] args) {
		StdLogger log = new StdLogger(null, "", false);
		try {
			// Prints the title and version together; either part shows as "null" when the package
			// metadata lacks it.
			Package p = CkklCoreVersion.class.getPackage();
			log.log(p.getImplementationTitle() + ", version " + p.getImplementationVersion());
		}
		catch(Exception e) {
			log.error("Could not determine version", e);
		}
	}
}
