/*
 * Checks StdLogger's line format by sending System.out into a buffer, splitting the captured text
 * on the platform line separator and matching each line. The checks cover the date and level
 * prefix, the bracketed call site, key-value pairs, the uid and site tags, indentation and
 * exception traces. Capture and restore run around each test, so the console is back in place
 * afterwards.
 */
package org.altadex.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.altadex.java.JavaPlatform;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StdLoggerTest {
    /**
     * Splitting on the platform separator rather than "\n" keeps the checks valid where lines end
     * in "\r\n".
     */
    private static final String NL = JavaPlatform.LINE_SEPARATOR;
    private PrintStream out;
    private ByteArrayOutputStream captured = new ByteArrayOutputStream();

    @Before
    public void capture() {
        out = System.out;
        // Autoflush pushes each printed line into the buffer at once, so lines() sees it without
        // an explicit flush.
        System.setOut(new PrintStream(captured, true));
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    private String[] lines() {
        return captured.toString().split(NL);
    }

    @Test
    public void plainLineHasDateLevelAndCallSite() {
        new StdLogger().info("hello");
        StdLog.warn("static");
        // With the flag false the line has no timestamp, and log() adds no level word, which
        // leaves only the call site and the message.
        new StdLogger(null, false).log("no date");
        String[] lines = lines();
        // The date uses slashes and the time colons, and INFO follows after two spaces.
        assertTrue(lines[0], lines[0].matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d  INFO "
                + "\\[StdLoggerTest\\.plainLineHasDateLevelAndCallSite\\] hello"));
        assertTrue(lines[1], lines[1].endsWith(" WARN [StdLoggerTest.plainLineHasDateLevelAndCallSite] static"));
        assertEquals("[StdLoggerTest.plainLineHasDateLevelAndCallSite] no date", lines[2]);
    }

    @Test
    public void keyValueLines() {
        // An empty where string drops the bracketed call site, as the assertions below show.
        StdLogger log = new StdLogger(null, "", false);
        // Arguments alternate key and value and print as key=value pairs joined by ", ".
        log.log("user", 7, "role", "admin");
        // The leading string is printed as a plain prefix before the pairs.
        log.debug("login ", "user", 7);
        assertEquals("user=7, role=admin", lines()[0]);
        assertEquals("DEBUG login user=7", lines()[1]);
    }

    @Test
    public void whereUidAndSite() {
        StdLogger log = new StdLogger("job7", "Db", false);
        log.error("x");
        // forSite extends the call site with the site name, so the caller, the where name and the
        // site come out joined by dots.
        log.forSite("open").log("y");
        // With an empty where string, only the uid comes before the message.
        new StdLogger("job7", "", false).log("z");
        assertEquals("ERROR [Db] job7 x", lines()[0]);
        assertEquals("[StdLoggerTest.whereUidAndSite.Db.open] job7 y", lines()[1]);
        assertEquals("job7 z", lines()[2]);
    }

    @Test
    public void indentAndUnindent() {
        StdLogger log = new StdLogger(null, "", false);
        // Each indent adds two spaces, so two give four, and both indent and unindent return the
        // logger for chaining.
        log.indent().indent().log("in");
        log.unindent().unindent().log("out");
        log.enter();
        assertEquals("    in", lines()[0]);
        assertEquals("out", lines()[1]);
        assertEquals(">>>ENTER", lines()[2]);
    }

    @Test
    public void exceptionLineHasShortClassNameMessageAndTrace() {
        new StdLogger(null, "", false).error("load failed", new IOException("disk full"));
        String[] lines = lines();
        // The first line holds the message, the short exception class in brackets and the
        // exception message, and the full stack trace follows on the next lines.
        assertEquals("ERROR load failed [IOException] disk full", lines[0]);
        assertEquals("java.io.IOException: disk full", lines[1]);
        assertTrue(lines[2], lines[2].contains("exceptionLineHasShortClassNameMessageAndTrace"));
    }
}
