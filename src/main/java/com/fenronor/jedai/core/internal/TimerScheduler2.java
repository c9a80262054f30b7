package com.fenronor.jedai.core.internal;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.timer.TimerListener;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class TimerScheduler2 implements TimerScheduler {

    private static final JedAILogger LOG = JedAILogger.getLogger(TimerScheduler2.class);

    private final PositionStore positionStore;
    private final Handler handler;
    private final ReportCanceller reportCanceller;
    public boolean running = false;

    public final MainThreadPoster taskExecutor;

    public final Set<ScheduledReportTask> tasks = new HashSet<>();

    @Inject
    public TimerScheduler2(PositionStore positionStore,
                           @Named("main") Handler handler, ReportCanceller reportCanceller,
                           MainThreadPoster taskExecutor) {
        this.positionStore = positionStore;
        this.handler = handler;
        this.reportCanceller = reportCanceller;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void start() {
        taskExecutor.post(new Runnable() {
            @Override
            public final void run() {
                if (!running) {
                    for (ScheduledReportTask task : tasks) {
                        task.start();
                    }
                    running = true;
                }
            }
        }, false);
    }

    @Override
    public final void stop() {
        taskExecutor.post(new Runnable() {
            @Override
            public final void run() {
                if (running) {
                    for (ScheduledReportTask task : tasks) {
                        task.stop();
                    }
                    running = false;
                }
            }
        }, false);
    }

    @Override
    public final void schedule(@NonNull final TimerListener listener,
                                      final long time) {
        taskExecutor.post(new Runnable() {

            private static int decodeKey;
            private static int flowStateA = 0;
            private static int flowStateB = 1;

            static {
                decodeKey = 127;
            }

            @Override
            public final void run() {
              LOG.info(decodeText(45, 222, 41, "",
                      false).intern(),
                      Long.valueOf(time));
            if (hasTaskAt(listener, time)) {
              LOG.info(decodeText(55, 222, 20, "",
                      false).intern(), Long.valueOf(time));
                return;
            }

            // A listener registered at another time is moved to the new time.
            ScheduledReportTask task1 = findTask(listener);
               switch (task1 != null ? 1 : 0) {
                    case 1: {
                        int next = flowStateB + 33;
                        flowStateA = next % 128;
                        if (next % 2 != 0) {

                        }

                       LOG.info(decodeText(54, 223, 35, "",
                                false).intern(), Long.valueOf(task1.getIntervalMillis()));
                       cancel(listener);
                       break;
                    }
                    default: {
                    }
                }

                if (fireTaskAt(listener, time)) {
                  LOG.info(
                          decodeText(67, 221, 53, "",
                                  true).intern(), Long.valueOf(time));
                    return;
                }
                  LOG.info(decodeText(62, 218, 48, "",
                          false).intern(),
                          Long.valueOf(time));

            ScheduledReportTask task = positionStore.createTask(handler, reportCanceller, time);
            task.addListener(listener);
            tasks.add(task);
            switch (running ? 0 : 1) {
                case 1: {
                    break;
                }
                default: {
                    int next = flowStateB + 17;
                    flowStateA = next % 128;
                    if (next % 2 != 0) {

                    }
                    task.start();
                }
            }
            }

            // Decodes an obfuscated log message by shifting, rotating and optionally reversing its chars.
            private static String decodeText(int length, int shift, int rotation, String text, boolean reversed) {
                Object source = text;
                if (source != null) {
                    source = ((String) source).toCharArray();
                }
                char[] chars = (char[]) source;
                int len = length;
                int sh = shift;
                int rot = rotation;
                char[] input = chars;
                boolean rev = reversed;
                int count = len;
                char[] output = new char[len];
                int index = 0;
                while (true) {
                    switch (index < count ? 28 : 96) {
                        case 96:
                            switch (rot > 0 ? 20 : 67) {
                                case 20: {
                                    int block = rot;
                                    char[] temp = new char[count];
                                    System.arraycopy(output, 0, temp, 0, count);
                                    System.arraycopy(temp, 0, output, count - block, block);
                                    System.arraycopy(temp, block, output, 0, count - block);
                                    break;
                                }
                                default:
                                    break;
                            }
                            l3:
                            switch (rev ? 0 : 1) {
                                case 0: {
                                    int next = flowStateB + 35;
                                    flowStateA = next % 128;
                                    if (next % 2 != 0) {

                                    }
                                    char[] temp = new char[count];
                                    int j = 0;
                                    while (true) {
                                        switch (j < count ? 18 : 99) {
                                            case 99: {
                                                output = temp;
                                                break l3;
                                            }
                                            default:
                                                temp[j] = output[count - j - 1];
                                                j++;
                                        }
                                    }
                                }
                                default: {
                                }
                            }
                            return new String(output);
                        default: {
                            int next = flowStateB + 45;
                            flowStateA = next % 128;
                            if (next % 2 != 0) {

                            }
                            output[index] = (char) (sh + input[index]);
                            output[index] -= decodeKey;
                            index++;
                        }
                    }
                }
            }
        }, false);
    }

    @Override
    public final void cancel(@NonNull final TimerListener listener) {
        taskExecutor.post(new Runnable() {


            private static char[] encodedChars;
            private static long decodeMultiplier;
            private static int flowStateA = 0;
            private static int flowStateB = 1;

            static {
                encodedChars = new char[]{};
                decodeMultiplier = -5059179087016378644L;
            }

            @Override
            public final void run() {
                LOG.info(decodeChars('\u0000', 0, 31).intern());
                ScheduledReportTask task = findTask(listener);
                switch ((task == null ? 94 : 23)) {
                    case 23: {
                        long time = task.getIntervalMillis();
                        LOG.info(decodeChars('\ud9f8', 46, 49).intern(), Long.valueOf(time));
                        task.removeListener(listener);
                        // A task left without listeners is stopped and dropped.
                        switch (task.listenerCount() == 0 ? 1 : 0) {
                            case 0:
                                break;
                            default: {
                                LOG.info(decodeChars('\u70f0', 95, 36).intern(), Long.valueOf(time));
                                task.stop();
                                tasks.remove(task);
                                break;
                            }
                        }
                        return;
                    }
                    default: {
                        int next = flowStateB + 117;
                        flowStateA = next % 128;
                        if (next % 2 != 0) {
                            LOG.info(decodeChars('\u052e', 7, 93).intern());
                        } else {
                            LOG.info(decodeChars('\u052e', 31, 15).intern());
                        }
                        int next2 = flowStateB + 29;
                        flowStateA = next2 % 128;
                        if (next2 % 2 != 0) {

                        }
                        return;
                    }
                }
            }

            // Decodes an obfuscated log message from the encoded char table.
            private static String decodeChars(char seed, int offset, int count) {
                char c1 = seed;
                int off = offset;
                int cnt = count;
                char[] out = new char[cnt];
                int index = 0;
                while (true) {
                    switch (index < cnt ? 15 : 13) {
                        case 15: {
                            int next = flowStateB + 5;
                            flowStateA = next % 128;
                            switch (next % 2 != 0 ? 71 : 21) {
                                case 21:
                                    out[index] = (char) (int) (encodedChars[off + index] ^ index * decodeMultiplier ^ c1);
                                    index++;
                                    break;
                                default: {
                                    out[index] = (char) (int) (encodedChars[off * index] - index * decodeMultiplier ^ c1);
                                    index += 24;
                                }
                            }
                            int next2 = flowStateB + 15;
                            flowStateA = next2 % 128;
                            if (next2 % 2 != 0) {

                            }
                            break;
                        }
                        default: {
                            String s = new String(out);
                            int next = flowStateB + 109;
                            flowStateA = next % 128;
                            if (next % 2 != 0) {

                            }
                            return s;
                        }
                    }
                }
            }
        }, false);
    }

    @Override
    public final void cancelAll() {
        taskExecutor.post(new Runnable() {
            @Override
            public final void run() {
            if (running) {
                for (ScheduledReportTask task : tasks) {
                    task.stop();
                }
            }
            tasks.clear();
            }
        }, false);
    }

    private boolean fireTaskAt(@NonNull TimerListener listener, long time) {
        for (Iterator<ScheduledReportTask> iterator = tasks.iterator(); ; ) {
            switch (iterator.hasNext() ? 0 : 1) {
                case 0: {
                    int next = flowStateB + 1;
                    flowStateA = next % 128;
                    ScheduledReportTask task1;
                    if (next % 2 != 0) {
                        task1 = iterator.next();
                        long interval = task1.getIntervalMillis();
                        int cmp = interval < time ? -1 : interval == time ? 0 : 1;
                        try {
                            int zero = 58 / 0;
                            switch (cmp == 0 ? 1 : 0) {
                                case 1: {
                                    break;
                                }
                                default:
                                    continue;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        task1 = iterator.next();
                        switch (task1.getIntervalMillis() == time ? 14 : 43) {
                            case 14: {
                                break;
                            }
                            default:
                                continue;
                        }
                    }
                    ScheduledReportTask task = task1;
                    task.addListener(listener);
                    switch (running ? 55 : 12) {
                        case 55: {
                            LOG.info(decryptString("")
                                    .intern(), Long.valueOf(time));
                            listener.pulse();
                            break;
                        }
                    }
                    int next2 = flowStateB + 83;
                    flowStateA = next2 % 128;
                    if (next2 % 2 != 0) {

                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    private boolean hasTaskAt(@NonNull TimerListener listener, long time) {
        ScheduledReportTask task = findTask(listener);
        switch (((task != null) ? 1 : 0)) {
            case 1: {
                if (task.getIntervalMillis() == time) {
                    int next = flowStateB + 25;
                    flowStateA = next % 128;
                    if (next % 2 != 0) {

                    }
                    int next2 = flowStateB + 31;
                    flowStateA = next2 % 128;
                    if (next2 % 2 != 0) {

                    }
                    return true;
                }
            }
            default: {
                int next = flowStateB + 51;
                flowStateA = next % 128;
                if (next % 2 != 0) {

                }
            }
        }

        return false;
    }

    @Nullable
    private ScheduledReportTask findTask(@NonNull TimerListener listener) {
        int next = flowStateB + 83;
        flowStateA = next % 128;
        if (next % 2 != 0) {

        }
        for (Iterator iterator = tasks.iterator(); ; ) {
            while (iterator.hasNext()) {
                ScheduledReportTask task = (ScheduledReportTask) iterator.next();
                switch (task.hasListener(listener) ? 85 : 42) {
                    case 85: {
                        int next2 = flowStateB + 21;
                        flowStateA = next2 % 128;
                        switch (next2 % 2 != 0 ? 0 : 1) {
                            case 1: {
                                return task;
                            }
                            default: {
                                try {
                                    ((TimerScheduler2) null).superHashCode();
                                    return task;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }
                    }
                    default:
                }
            }

            return null;
        }
    }

    // Decodes an obfuscated log message two chars at a time with the key parts.
    private static String decryptString(String s) {
        Object source = s;
        int next = flowStateB + 45;
        flowStateA = next % 128;
        if (next % 2 != 0) {

        }
        switch (source != null ? 85 : 46) {
            case 85: {
                int next2 = flowStateB + 67;
                flowStateA = next2 % 128;
                if (next2 % 2 != 0) {

                }
                source = ((String) source).toCharArray();
            }
        }

        char[] chars = (char[]) source;
        char[] decoded = new char[chars.length];
        int index = 0;
        char[] pair = new char[2];
        while (true) {
            switch (index < chars.length ? 1 : 0) {
                case 1: {
                    int next3 = flowStateB + 111;
                    flowStateA = next3 % 128;
                    if (next3 % 2 != 0) {

                    }
                    pair[0] = chars[index];
                    pair[1] = chars[index + 1];
                    TeaCipher.TransportationModelExecutor(pair, keyPart1, keyPart2, keyPart3, keyPart4);
                    decoded[index] = pair[0];
                    decoded[index + 1] = pair[1];
                    index += 2;
                   continue;
                }
                default: {
                    // The first decoded char holds the length of the text.
                    char c = decoded[0];
                    return new String(decoded, 1, c);
                }
            }
        }
    }

    private static char keyPart1;
    private static char keyPart2;
    private static char keyPart3;
    private static char keyPart4;
    private static int flowStateA = 0;
    private static int flowStateB = 1;

    static void initKeys() {
        keyPart3 = '\u16d0';
        keyPart4 = '\u7be9';
        keyPart1 = '\u983d';
        keyPart2 = '\u4992';
    }

    static {
        initKeys();
        int i = flowStateB + 73;
        flowStateA = i % 128;
        if (i % 2 == 0) {

        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
