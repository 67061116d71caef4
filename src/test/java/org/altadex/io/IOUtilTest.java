/*
 * Checks IOUtil's stream, file and line helpers against small in-memory inputs and a temporary
 * file. The text holds a non-ASCII character, so readString and copy pass only if both treat bytes
 * as UTF-8. Line lookup is 1-based and returns null at zero or past the last line.
 */
package org.altadex.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOUtilTest {
    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so
     * lines.txt never carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readAndCopy() throws Exception {
        // The accented letter takes two bytes in UTF-8, so a decode with another charset would not
        // give back the same string.
        byte[] bytes = "h\u00e9llo".getBytes("UTF-8");
        assertEquals("h\u00e9llo", IOUtil.readString(new ByteArrayInputStream(bytes)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtil.copy(new ByteArrayInputStream(bytes), out);
        assertEquals("h\u00e9llo", out.toString("UTF-8"));
    }

    @Test
    public void fileLines() throws Exception {
        File f = folder.newFile("lines.txt");
        FileOutputStream fos = new FileOutputStream(f);
        fos.write("one\ntwo\nthree\n".getBytes("UTF-8"));
        // Closing flushes the written bytes to disk before IOUtil reads the file.
        fos.close();
        assertEquals("one", IOUtil.getFileLine(f, 1));
        assertEquals("three", IOUtil.getFileLine(f, 3));
        assertNull(IOUtil.getFileLine(f, 4));
        assertNull(IOUtil.getFileLine(f, 0));
        assertEquals("one\ntwo\nthree\n", IOUtil.readString(f));
    }

    @Test
    public void lineReaderToTheEnd() throws Exception {
        IReadLine lines = IOUtil.readLineFromReader(new StringReader("a\nb"));
        assertEquals("a", lines.readLine());
        assertEquals("b", lines.readLine());
        // The last line "b" has no trailing newline but is still returned, and only then does null
        // mark the end.
        assertNull(lines.readLine());
    }

    @Test
    public void fileExtensions() throws Exception {
        assertEquals("gz", IOUtil.getFileExtension("dir/name.tar.gz"));
        // The dot in the directory name is ignored, so only a dot in the last path segment gives
        // an extension.
        assertEquals("", IOUtil.getFileExtension("some.dir/file"));
    }
}
