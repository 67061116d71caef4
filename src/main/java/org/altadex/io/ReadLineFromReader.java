/*
 * Adapts a BufferedReader to IReadLine, giving null at end of input; a plain Reader is first
 * wrapped in a new BufferedReader, and closing is left to the caller.
 */
package org.altadex.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ReadLineFromReader implements IReadLine {
  private BufferedReader br;

  public ReadLineFromReader(BufferedReader br) {
    this.br = br;
  }
  
  public ReadLineFromReader(Reader r) {
    this.br = new BufferedReader(r);
  }

  public String readLine() throws IOException {
    return br.readLine();
  }
}
