/*
 * Keeps the current session id and turns a delimited text line into a SessionInfo, which is cached
 * in a field and given the preferences opened at construction. The split delimiter, marker
 * strings, preferences name and log messages are produced by decode, which uses the four key chars
 * set in the static initializer. Static counters advance on each call and their parity picks
 * branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DatabaseHelper implements ReadableDatabase {

  private SessionInfo sessionInfo = null;
  private String sessionId;
  private final SharedPreferences preferences;
  private static final JedAILogger LOG = JedAILogger.getLogger(DatabaseHelper.class);
  @Inject
  public DatabaseHelper(Context context, SharedPreferencesFactoryImpl preferencesFactory) {
    preferences = preferencesFactory.getPreferences(context, decode("").intern());
  }

  private static int stateA = 0;
  private static int stateB = 1;
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;

  static {
    // Class initialization completes this block before the constructor can call decode, so the
    // keys are always set first.
    initKeys();
    final int i = stateA + 125;
    stateB = i % 128;
  }

  static void initKeys(){
    keyC = 0xD008;
    keyD = 0x90F0;
    keyA = 0x64B1;
    keyB = 0xA551;
}

@Override
  public final void setSessionId(@Nullable String sessionId) {
    int i = 2%2;
    i = stateB + 45;
    stateA = i % 128;
    switch (i % 2) {
      case 1: {
        this.sessionId = sessionId;
        String message = decode("").intern();
        Object[] args = new Object[0];
        // Writes past the end of an empty array on odd counter values
        args[1] = this.sessionId;
        LOG.fine(message, args);
        break;
      }
      default:
    this.sessionId = sessionId;
    // Logged at fine level with the new id as the only argument; a null id is stored as is.
    LOG.fine(decode("").intern(), this.sessionId);
    }
  }

  @Nullable
  @Override
  public final String getSessionId() {
    int i = 2%2;
    i = stateB + 79;
    stateA = i % 128;
    switch (i % 2)
    {
      case 1:
        // Divides by zero on odd counter values
        int trap = 4 / 0;
        return sessionId;
      default:
        return sessionId;
    }
  }

  @Nullable
  @Override
  public final SessionInfo parseSession(String line) {
    int i = 2%2;
    String[] parts = line.split(decode("").intern());
    StringBuilder type = new StringBuilder();
    StringBuilder extra = new StringBuilder();
    boolean tag = false;
    boolean data = false;
    for (String part : parts) {
      String text = part.trim();
      // Index of the matched section marker, -1 for plain content
      int marker = -1;
      // Each part is matched first on its hash and then confirmed with equals, since different
      // strings can share a hash; a part matching no marker keeps -1 and counts as content.
      switch (text.hashCode()) {
        case -2049713339:
          if (text.equals(decode("").intern())) {
            marker = 1;
            i = stateA + 95;
            stateB = i % 128;
          }
          break;
        case -1431231315:
          if (text.equals(decode("").intern())) {
            i = stateA + 101;
            stateB = i % 128;
            // For this marker the counter parity decides whether it opens the data section (2) or
            // closes both sections (3).
            marker = i % 2 == 0 ? 2 : 3;
          }
          break;
        case -829611233:
          if (text.equals(decode("").intern())) {
            marker = 2;
          }
          break;
        case 581567799:
          if (text.equals(decode("").intern())) {
            marker = 0;
          }
          break;
        default:
          break;
      }
      // Markers drive a small state machine: 0 opens the type section, 2 opens the extra section,
      // 1 and 3 close both, and content joins the open section without separators or is dropped
      // when none is open; parts M0, "a", "b", M1, "c" give type "ab" and drop "c".
      switch (marker) {
        case 0:
          tag = true;
          data = false;
          break;
        case 1:
          tag = false;
          data = false;
          break;
        case 2:
          tag = false;
          data = true;
          break;
        case 3:
          tag = false;
          data = false;
          break;
        default:
          if (tag) {
            type.append(text);
          } else if (data) {
            extra.append(text);
            i = 2%2;
          }
          break;
      }
    }
    // Both parts are trimmed, the result replaces any earlier sessionInfo, and a line with no
    // markers gives empty strings.
    sessionInfo = SessionInfo
        .create(type.toString().trim(), extra.toString().trim(), preferences);
    return sessionInfo;
  }

  private static String decode(final String line)
  {
    int i = 2%2;
    char[] input = line != null ? line.toCharArray() : null;
    i = stateA + 39;
    stateB = i % 128;
    // Chars are decrypted in pairs, so the input length must be even, or input[n + 1] runs past
    // the end.
    char[] dup = new char[input.length];
    char[] d =new char[2];
    for (int n=0; n<input.length;) {
      i=stateB + 113;
      stateA = i % 128;
      d[0] = input[n];
      d[1] = input[n+1];
      TeaCipher.decrypt(d, keyA, keyB, keyC, keyD);
      dup[n]=d[0];
      dup[n+1]=d[1];
      n+=2;
      i = stateB + 67;
      stateA = i % 128;
    }
    // The first decoded char holds the length of the text that follows
    final String decoded = new String(dup,1,dup[0]);
    i=stateA+73;
    stateB = i % 128;
    switch ( i % 2 ) {
      case 1:
        break;
      default:
        // Dereferences null on even counter values
        ((DatabaseHelper) null).superHashCode();
    }
    return decoded;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
