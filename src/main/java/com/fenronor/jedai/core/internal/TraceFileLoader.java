/*
 * Replays every trace file in a directory through PlaybackReplayer and then deletes the directory.
 * The files are sorted with PlaybackReplayer.sortFiles and each is opened as text, through
 * GZIPInputStream when its name ends with a given suffix. Each opened file is handed to
 * replayTrace as a BufferedReader. The first failure logs an error, sets state 3 and stops;
 * finishing every file sets state 2 and deletes the directory recursively.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.playback.PlaybackStateListener;
import com.fenronor.jedai.core.common.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

public final class TraceFileLoader implements Runnable {
  @Override
  public final void run() {
    File file = new File(this.path);
    // A missing path, a plain file, or a listing that returns null fails at once with state 3 and
    // deletes nothing.
    if(!file.exists() || !file.isDirectory() || file.listFiles() == null) {
      PlaybackReplayer.logger().error(TraceFileLoader.decryptText(28, "", ((byte)109)).intern());
      PlaybackReplayer.setState(this.playback, 3, this.listener);
      return;
    }

    Iterator iterator = PlaybackReplayer.sortFiles(this.playback, file.listFiles()).iterator();
    while(iterator.hasNext()) {
      File traceFile = (File)iterator.next();
      if(traceFile.getName().endsWith(TraceFileLoader.decryptText(3, "", ((byte)121)).intern())) {
        // compressed trace
        try (InputStream inputStream = new FileInputStream(traceFile);
             InputStream gzipinputstream = new GZIPInputStream(inputStream);
             Reader reader = new InputStreamReader(gzipinputstream);
             BufferedReader bufferreader = new BufferedReader(reader)) {
          // try-with-resources closes the reader, the wrappers and the file stream in reverse
          // order, even when replayTrace throws.
          PlaybackReplayer.replayTrace(this.playback, this.listener, bufferreader);
        }
        catch(Exception exception) {
          // One failing file aborts the remaining files and leaves the directory on disk; records
          // already dispatched stay dispatched.
          PlaybackReplayer.logger().error(exception, TraceFileLoader.decryptText(20, "", ((byte)91)).intern());
          PlaybackReplayer.setState(this.playback, 3, this.listener);
          return;
        }
      } else {
        try (InputStream inputStream = new FileInputStream(traceFile);
             Reader reader = new InputStreamReader(inputStream);
             BufferedReader bufferreader = new BufferedReader(reader)) {
          PlaybackReplayer.replayTrace(this.playback, this.listener, bufferreader);
        }
        catch(Exception exception) {
          PlaybackReplayer.logger().error(exception, TraceFileLoader.decryptText(20, "", ((byte)91)).intern());
          PlaybackReplayer.setState(this.playback, 3, this.listener);
          return;
        }
      }
    }

    // Deletion happens only after every file has been replayed without an exception.
    PlaybackReplayer.setState(this.playback, 2, this.listener);
    FileUtils.deleteRecursive(file);
  }
  /**
   * Works on the input two chars at a time with IntMath grid lookups keyed by keyChar. An equal
   * pair is shifted down by offset. A pair in the same column moves to the next row, a pair in the
   * same row moves to the next column, and any other pair swaps columns. Each result is read from
   * keyChars.
   */
  private static String decryptText(int length, String text, byte offset) {
    Object obj = text;
    if (obj != null) {
      obj = ((String) obj).toCharArray();
    }
    char[] in = (char[]) obj;
    char[] encryptedKeys = TraceFileLoader.keyChars;
    int len = length;
    char encryptionKey = TraceFileLoader.keyChar;
    byte shift = offset;
    char[] out = new char[len];
    // Example: length 5 handles in[4] by subtracting offset and leaves len 4, so the pair loop
    // covers indexes 0-1 and 2-3.
    if (len % 2 != 0) {
      len--;
      out[len] = (char) ((in[len]) - (shift));
    }

    // in must hold at least length chars, or the lookups throw ArrayIndexOutOfBoundsException.
    if (len > 1)
    {
      for (int i = 0; i < len; i += 2)
      {
        char c = in[i];
        char c2 = in[i + 1];
        if (c == c2)
        {
          out[i] = ((char)((c) - (shift)));
          out[i + 1] = ((char)((c2) - (shift)));
        }
        else
        {
          int r = IntMath.row(c, encryptionKey);
          int i_prime = IntMath.column(c, encryptionKey);
          int s = IntMath.row(c2, encryptionKey);
          int j_prime = IntMath.column(c2, encryptionKey);
          if (i_prime == j_prime) {
            int r_prime = IntMath.next(r, encryptionKey);
            int s_prime = IntMath.next(s, encryptionKey);
            int a_prime = IntMath.cell(r_prime, i_prime, encryptionKey);
            int b_prime = IntMath.cell(s_prime, j_prime, encryptionKey);
            out[i] = encryptedKeys[a_prime];
            out[i + 1] = encryptedKeys[b_prime];
          } else if (r == s) {
            int r_prime = IntMath.next(i_prime, encryptionKey);
            int s_prime = IntMath.next(j_prime, encryptionKey);
            int a_prime = IntMath.cell(r, r_prime, encryptionKey);
            int b_prime = IntMath.cell(s, s_prime, encryptionKey);
            out[i] = encryptedKeys[a_prime];
            out[i + 1] = encryptedKeys[b_prime];
          } else {
            int a_prime = IntMath.cell(r, j_prime, encryptionKey);
            int b_prime = IntMath.cell(s, i_prime, encryptionKey);
            out[i] = encryptedKeys[a_prime];
            out[i + 1] = encryptedKeys[b_prime];
          }
        }
      }

    }

    return new String(out);
  }

  public TraceFileLoader(PlaybackReplayer playback, String path, PlaybackStateListener listener) {
    super();
    this.playback = playback;
    this.path = path;
    this.listener = listener;
  }
  private String path;
  private PlaybackStateListener listener;
  private PlaybackReplayer playback;
  private static char[] keyChars;
  private static char keyChar;
  static {
    TraceFileLoader.keyChars = new char[]{};
    TraceFileLoader.keyChar = 5;
  }

}
