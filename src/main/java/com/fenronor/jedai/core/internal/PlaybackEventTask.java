/*
 * Runnable posted to the main handler once for each replayed record. It reports progress on every
 * hundredth line, makes sure the replayer is in state 1, logs the line number, and hands the
 * record to PlaybackReplayer.dispatchRecord.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.playback.PlaybackStateListener;

 final class PlaybackEventTask implements Runnable {
  @Override
  public final void run() {
    if(this.index % 100 == 0) {
      PlaybackReplayer.reportProgress(this.playback, this.record, this.listener);
    }

    // setState is called only on a change, so the listener hears state 1 when it begins and not
    // once for every record.
    if(PlaybackReplayer.getState(this.playback) != 1) {
      PlaybackReplayer.setState(this.playback, 1, this.listener);
    }

    PlaybackReplayer.logger().fine(PlaybackEventTask.decryptPayload(new int[]{}, 9).intern() + (this.index));
    PlaybackReplayer.dispatchRecord(this.playback, this.record);
  }
  /**
   * Reads data two ints at a time, splits each int into its high and low 16-bit halves, and runs
   * those four chars through BlockCipher.transform; it returns the first len chars.
   */
  private static String decryptPayload(int[] data, int len) {
    int index = 0;
    char[] chars = new char[4];
    char[] outChars = new char[data.length << 1];
    // The clone keeps any change that BlockCipher makes to key out of the shared static array.
    int[] key = keys.clone();

    while(index < data.length) {
      chars[0] = (char)(data[index] >> 16);
      chars[1] = (char)data[index];
      // data needs an even length, because each step reads data[index + 1].
      chars[2] = (char)(data[index + 1] >> 16);
      chars[3] = (char)data[index + 1];
      BlockCipher.transform(chars, key, false);
      outChars[index << 1] = chars[0];
      outChars[(index << 1) + 1] = chars[1];
      outChars[(index << 1) + 2] = chars[2];
      outChars[(index << 1) + 3] = chars[3];
      index += 2;
    }

    return new String(outChars, 0, len);
  }

  PlaybackEventTask(PlaybackReplayer playback, int index, BaseEvent record, PlaybackStateListener listener) {
    this.playback = playback;
    this.index = index;
    this.record = record;
    this.listener = listener;
  }
  private int index;
  private static int[] keys;
  private PlaybackStateListener listener;
  private BaseEvent record;
  private PlaybackReplayer playback;

  static {
    PlaybackEventTask.keys = new int[]{};
  }
}
