package com.fenronor.jedai.core.internal;

public final class PoiTimeline extends com.fenronor.jedai.core.internal.Timeline {

    private static long seed;
    static {
        seed = 1454777519181495842L;
    }

    public PoiTimeline(TimelineRegistry timelineRegistry, TimelineConfig timelineConfig) {
        this.registry = timelineRegistry;
        this.config = timelineConfig;

    }

    @Override
    public final Timeline update() {
        long currentTimeMillis = this.config.clock.currentTimeMillis();
        String str = decodeString("").intern();
        int enter = countSamples(true);
        logger.fine(decodeString("").intern(), enter, 30, Boolean.valueOf(isFlagged()));
        if (enter >= 30) {
            reset();
            setStartTime(currentTimeMillis);
        }
        if (!isWithinTime(currentTimeMillis)) {
            str = str + decodeString("").intern() + describeState() + decodeString("").intern() + currentTimeMillis + decodeString("").intern() + 1500000 + decodeString("").intern() + 1500000;
            logger.fine(str);
            return moveTo(0, false);
        }
        if (!isFlagged()) {
            if (isTerminating()) {
                str = str + decodeString("").intern();
                onTerminate();
                logger.fine(str);
                return moveTo(0, true);
            }
        }
        if (canLeave()) {
            return leave(str);
        }
        str = str + decodeString("").intern();
        logger.fine(str);
        return this;
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    protected final Timeline moveTo(int eventId, boolean temporal) {
        if (eventId == 0) {
            setTemporal(temporal);
            config.notifyChange(2, eventId);
        }
        if (eventId == 2) {
            if (isLeaving()) {
                if (shouldNotify()) {
                    config.notifyChange(2, eventId);
                }
                return registry.getTimeline(eventId);
            }
        }
        return registry.getTimeline(eventId);
    }

    // Decodes an obfuscated string constant; the first character is the key.
    private static String decodeString(String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        char c = charArray[0];
        char[] out = new char[(charArray.length - 1)];
        int i = 1;
        while (i < charArray.length) {
            out[i - 1] = (char) ((c * i) ^ (charArray[i] ^ seed));
            i++;
        }
        return new String(out);
    }
}
