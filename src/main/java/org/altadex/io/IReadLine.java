/*
 * Source of text lines, handed out one per readLine call.
 */
package org.altadex.io;

import java.io.IOException;

public interface IReadLine {
  String readLine() throws IOException;
}
