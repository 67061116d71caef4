/*
 * Static helpers for reading streams and files fully into bytes or strings, copying streams,
 * opening and closing quietly, and picking out a single line or a file extension. The readString
 * variants decode readBytes output, with UTF-8 as the default encoding, and the File variants open
 * their own stream and close it. The safe methods log failures through StdLog and return null or
 * nothing instead of throwing.
 */
package org.altadex.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;

import org.altadex.log.StdLog;

public class IOUtil {
  public static byte[] readBytes(InputStream is, boolean close) throws IOException {
    byte[] result = new byte[0];
    byte[] buffer = new byte[8192];
    int count;

    try {
      while ((count = is.read(buffer)) > -1) {
        // Each chunk reallocates the result at exactly its old length plus count and copies both
        // parts in; an empty stream gives a zero-length array.
        byte[] newresult = new byte[result.length + count];
        System.arraycopy(result, 0, newresult, 0, result.length);
        System.arraycopy(buffer, 0, newresult, result.length, count);
        result = newresult;
      }
    }
    finally {
      // With close true, the stream is closed whether or not the read failed.
      if (close) {
        is.close();
      }
    }

    return result;
  }

  public static byte[] readBytes(InputStream is) throws IOException {
    return readBytes(is, false);
  }

  public static String readString(InputStream is, boolean close) throws IOException {
    return new String(readBytes(is, close), "UTF-8");
  }

  public static String readString(InputStream is) throws IOException {
    return new String(readBytes(is, false), "UTF-8");
  }

  public static String readString(InputStream is, String encoding, boolean close) throws IOException {
    return new String(readBytes(is, close), encoding);
  }

  public static String readString(InputStream is, String encoding) throws IOException {
    return new String(readBytes(is, false), encoding);
  }

  /**
   * Copy first to second. Closing any of the two is up to the caller.
   */
  public static void copy(InputStream is, OutputStream os) throws IOException {
    byte[] buffer = new byte[1024];
    int count;
    // Loops until read reports end of stream; the output stream is neither flushed nor closed.
    while ((count = is.read(buffer)) > -1) {
      os.write(buffer, 0, count);
    }
  }

  public static String readString(File file) throws IOException {
    return readString(file, "UTF-8");
  }

  public static String readString(File file, String encoding) throws IOException {
    // Passes close as true, so the stream this method opens is closed after reading or on failure.
    return readString(new FileInputStream(file), encoding, true);
  }

  public static InputStream safeOpenStream(URL url) {
    try {
      // A null url ends up in the NullPointerException branch, which logs it and returns null like
      // an I/O failure.
      return url.openStream();
    }
    catch (NullPointerException e) {
      StdLog.error(e);
    }
    catch (IOException e) {
      StdLog.error(e);
    }

    return null;
  }

  public static void safeClose(InputStream is) {
    try {
      is.close();
    }
    catch (Exception e) {
      StdLog.error(e);
    }
  }

  public static String getFileLine(File f, int line) {
    return getFileLine(f, line, null);
  }

  public static String getFileLine(File f, int line, String encoding) {
    // Line numbers start at 1; zero, negative or past-the-end requests give null, as does any
    // error, which is logged.
    if(line <= 0) {
      return null;
    }
    if(null == encoding) {
      encoding = "UTF-8";
    }
    FileInputStream fis = null;
    Reader r = null;
    BufferedReader br = null;
    try {
      fis = new FileInputStream(f);
      r = new InputStreamReader(fis, encoding);
      br = new BufferedReader(r);

      // Count the lines
      int n = 1;
      String s = br.readLine();
      while(null != s) {
        if(n == line) {
          return s;
        }
        s = br.readLine();
        n++;
      }
      return null;
    }
    catch (Exception e) {
      StdLog.error(e);
      return null;
    }
    finally {
      // Runs after the early return too, so the reader chain is closed whether a line was found or
      // not.
      safeClose(br);
      safeClose(r);
      safeClose(fis);
    }
  }

  public static void safeClose(Reader r) {
    try {
      r.close();
    }
    catch (Exception e) {
      StdLog.error(e);
    }
  }

  public static IReadLine readLineFromReader(BufferedReader br) {
    return new ReadLineFromReader(br);
  }

  public static IReadLine readLineFromReader(Reader r) {
    return new ReadLineFromReader(r);
  }

  /**
   *   Returns the extension of a file, without the dot:
   * <pre>
   *   extension("C:/blah/filename.ext") -> ext
   * </pre>
   */
  public static String getFileExtension(File file) throws IOException {
    String ext = "";

    String name = file.getAbsolutePath();

    File parent = new File(name).getParentFile();
    // A root has no parent, and so no file name.
    String pname = (null == parent) ? name : parent.getAbsolutePath();
    if (name.equals(pname)) {
      return ext; //no filename present!
    }
    // The remainder keeps its leading separator, which the dot search ignores; /tmp/a.tar.gz gives
    // /a.tar.gz and then gz, and a name without a dot gives an empty string.
    String fileName = name.substring(name.indexOf(pname) + pname.length());
    int dotPos = fileName.lastIndexOf('.');
    if (-1 != dotPos) {
      ext = fileName.substring(dotPos +1);
    }
    return ext;
  }

  public static String getFileExtension(String name) throws IOException {
    return getFileExtension(new File(name));
  }
}
