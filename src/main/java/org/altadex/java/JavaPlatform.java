package org.altadex.java;

/**
 * Facts about the running Java platform.
 */
public final class JavaPlatform {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final Version VERSION = new Version(System.getProperty("java.specification.version"));

    private JavaPlatform() {
    }

    /**
     * @return the specification version of the running Java, e.g. 1.8 or 17.0
     */
    public static Version version() {
        return VERSION;
    }

    /**
     * A specification version as major.minor: "1.8" is 1.8, and "17" is 17.0.
     */
    public static final class Version {
        private final int major;
        private final int minor;

        Version(String specification) {
            int dot = specification.indexOf('.');
            this.major = Integer.parseInt(dot < 0 ? specification : specification.substring(0, dot));
            this.minor = dot < 0 ? 0 : Integer.parseInt(specification.substring(dot + 1));
        }

        /**
         * @return negative, zero or positive as this version is below, equal to or above
         *         major.minor
         */
        public int compare(int major, int minor) {
            return this.major != major ? this.major - major : this.minor - minor;
        }
    }
}
