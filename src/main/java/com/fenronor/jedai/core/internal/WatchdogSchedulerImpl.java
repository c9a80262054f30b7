package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.watchdog.AlarmReceiver;
import com.fenronor.jedai.core.watchdog.WatchdogJobService;

import javax.inject.Inject;

public class WatchdogSchedulerImpl implements WatchdogScheduler {
  private static final JedAILogger LOG;
  private final WatchdogAlarm alarm;
  private final Context context;
  private static char[] tableChars;
  private static char tableKey;
  private static int counterA;
  private static int counterB;

  static {
    counterA = 0;
    counterB = 1;
    initTables();
    LOG = JedAILogger.getLogger(WatchdogSchedulerImpl.class);
    int i = counterB + 95;
    counterA = i % 128;
    if (i % 2 != 0) {
      int length = ((Object[]) null).length;
    }
  }

  @Inject
  public WatchdogSchedulerImpl(WatchdogAlarm watchdogAlarm, Context context) {
    this.alarm = watchdogAlarm;
    this.context = context;
  }

  @Override // WatchdogScheduler
  public final void schedule() {
    WatchdogAlarm watchdogAlarm = this.alarm;
    String action = decodeString(22, "", (byte) 28).intern();
    Intent intent = new Intent(watchdogAlarm.context, AlarmReceiver.class);
    intent.setAction(action);
    intent.putExtra(WatchdogAlarm.decodeString((short) -22, -111, (byte) -16, -2091865711, 904616549).intern(), 7);
    boolean isScheduled;
    if (PendingIntent.getBroadcast(watchdogAlarm.context, 7, intent, PendingIntent.FLAG_NO_CREATE) != null) {
      int i1 = counterA + 39;
      counterB = i1 % 128;
      isScheduled = true;
    } else {
      isScheduled = false;
    }
    WatchdogAlarm.logger.fine(WatchdogAlarm.decodeString((short) -9, -111, (byte) 2, -2091865697, 904616545).intern(), action,
        Integer.valueOf(7), Long.valueOf(60000L), Boolean.valueOf(isScheduled));
    if (!isScheduled) {
      int i2 = counterA + 109;
      counterB = i2 % 128;
      PendingIntent broadcast;
      if (i2 % 2 == 0) {
        broadcast = PendingIntent.getBroadcast(watchdogAlarm.context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        broadcast = PendingIntent.getBroadcast(watchdogAlarm.context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      }
      if (broadcast == null) {
        WatchdogAlarm.logger.warning(WatchdogAlarm.decodeString((short) 84, -111, (byte) -92, -2091865601, 904616550).intern());
      } else {
        watchdogAlarm.alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60000L, 60000L, broadcast);
        int i3 = counterA + 95;
        counterB = i3 % 128;
      }
    }
    LOG.info(decodeString(22, "", (byte) 107).intern());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService(decodeString(12, "", (byte) 111).intern());
      for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
        // The watchdog job is already registered.
        if (jobInfo.getId() == 4626) {
          return;
        }
      }
      try {
        JobInfo watchdogJob = new JobInfo.Builder(4626, new ComponentName(this.context, WatchdogJobService.class)).setPeriodic(3600000L).build();
        if (JobScheduler.RESULT_FAILURE == jobScheduler.schedule(watchdogJob)) {
          LOG.warning(decodeString(35, "", (byte) 58).intern());
        }
      } catch (Throwable e) {
        LOG.warning(decodeString(52, "", (byte) 111).intern());
      }
    }
  }

  @Override // WatchdogScheduler
  public final void cancel() {
    WatchdogAlarm watchdogAlarm = this.alarm;
    String action = decodeString(22, "", (byte) 28).intern();
    Intent intent = new Intent(watchdogAlarm.context, AlarmReceiver.class);
    intent.setAction(action);
    PendingIntent broadcast = PendingIntent.getBroadcast(watchdogAlarm.context, 7, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    if (broadcast != null) {
      watchdogAlarm.alarmManager.cancel(broadcast);
      broadcast.cancel();
    } else {
      int i1 = counterA + 121;
      counterB = i1 % 128;
      if (i1 % 2 == 0) {
        WatchdogAlarm.logger.warning(WatchdogAlarm.decodeString((short) 113, 51, (byte) 91, -2091865601, 904616550).intern());
      } else {
        WatchdogAlarm.logger.warning(WatchdogAlarm.decodeString((short) 84, -111, (byte) -92, -2091865601, 904616550).intern());
      }
      int i2 = counterB + 9;
      counterA = i2 % 128;
    }
    LOG.info(decodeString(22, "", (byte) 118).intern());
  }

  // Decodes an obfuscated string literal by character pairs.
  private static String decodeString(int length, String str, byte offset) {
    char[] cArr = null;
    if (str != null) {
      int i2 = counterA + 89;
      counterB = i2 % 128;
      cArr = str.toCharArray();
    }
    char[] table = tableChars;
    char c = tableKey;
    char[] result = new char[length];
    int n = length;
    if (n % 2 != 0) {
      int i3 = counterB + 81;
      counterA = i3 % 128;
      n--;
      result[n] = (char) (cArr[n] - offset);
    }
    if (n > 1) {
      int i4 = counterA + 63;
      counterB = i4 % 128;
      for (int i5 = 0; i5 < n; i5 += 2) {
        char c2 = cArr[i5];
        char c3 = cArr[i5 + 1];
        if (c2 == c3) {
          int i6 = counterB + 99;
          counterA = i6 % 128;
          result[i5] = (char) (c2 - offset);
          result[i5 + 1] = (char) (c3 - offset);
        } else {
          int row = CharPairCipher.row(c2, c);
          int col = CharPairCipher.col(c2, c);
          int row2 = CharPairCipher.row(c3, c);
          int col2 = CharPairCipher.col(c3, c);
          if (col == col2) {
            int shift = CharPairCipher.shift(row, c);
            int shift2 = CharPairCipher.shift(row2, c);
            int index = CharPairCipher.index(shift, col, c);
            int index2 = CharPairCipher.index(shift2, col2, c);
            result[i5] = table[index];
            result[i5 + 1] = table[index2];
          } else if (row == row2) {
            int i7 = counterA + 37;
            counterB = i7 % 128;
            int shift3 = CharPairCipher.shift(col, c);
            int shift4 = CharPairCipher.shift(col2, c);
            int index3 = CharPairCipher.index(row, shift3, c);
            int index4 = CharPairCipher.index(row2, shift4, c);
            result[i5] = table[index3];
            result[i5 + 1] = table[index4];
          } else {
            int index5 = CharPairCipher.index(row, col2, c);
            int index6 = CharPairCipher.index(row2, col, c);
            result[i5] = table[index5];
            result[i5 + 1] = table[index6];
          }
        }
      }
    }
    return new String(result);
  }

  static void initTables() {
    tableChars = new char[]{};
    tableKey = '\u0007';
  }
}
