package org.altadex;

import static org.junit.Assert.assertEquals;

import org.altadex.version.CkklCoreVersion;
import org.junit.Test;

/**
 * Runs against the built jar, whose manifest carries the version. It stands outside
 * org.altadex.version so that the package is defined from the jar, not from test-classes.
 */
public class CkklCoreVersionIT {
    @Test
    public void versionComesFromTheJarManifest() {
        assertEquals(System.getProperty("expectedVersion"), CkklCoreVersion.getVersion());
    }
}
