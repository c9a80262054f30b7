/*
 * Decides on each event whether this state stays current or hands control to another state.
 * onEvent first reads a value and records it into a shared dependency object when it exceeds 20.
 * It then checks a series of conditions in order, comparing three readings against three limits,
 * and the first match decides whether a message is logged. A logged match runs setup, notifies the
 * dependency object and returns the state produced by the service field. Otherwise the state
 * returns itself. executeInternal performs the same hand-off for a caller-chosen section number.
 */
package com.fenronor.jedai.core.internal;

public final class HomeState extends getJedAITimeline {

  private static int getCount = 0;
  private static int getMin = 1;

  /**
   * The service is kept in executeInternal and the dependencies in onEvent; every transition below
   * goes through both.
   */
  public HomeState(configureGeofence locationUpdatesService, setInternal jedaiDependencies) {
    this.executeInternal = locationUpdatesService;
    this.onEvent = jedaiDependencies;
  }

  @Override
  public final getJedAITimeline onEvent() {
    String msg = decrypt('\0', 0, 48).intern();
    int water = executeInternal(false);
    TransportationModelExecutor.fine(decrypt('\u36b3', 48, 81).intern(), water, 20);
    // Only readings above 20 are copied into the component1 object. For example, 25 sets its setup
    // field to 25 and its equals field to its Entry value, while 20 leaves it untouched.
    boolean goingFloor = water > 20;
    if (goingFloor) {
      unregisterEvents events = this.onEvent.component1;
      events.equals = events.Entry;
      events.setup = water;
    }
    // When this holds, the result is delegated with the base message, and none of the limit checks
    // run.
    if (TransportationModelExecutor()) {
      return TransportationModelExecutorImpl(msg);
    }
    float snowAccLimit = executeInternal(decrypt('\0', 129, 3).intern());
    float snowDepthLimit = executeInternal(decrypt('\0', 132, 7).intern());
    float rainLimit = executeInternal(decrypt('\0', 139, 5).intern());
    float snowAcc = component1();
    float snowDepth = getMissing();
    float rain = component2();
    // Only the first matching branch extends the message. With snowAcc 12 over a limit of 10, the
    // accumulation text is logged even if rain also exceeds its limit.
    boolean log = false;
    if (Entry()) {
      log = true;
      msg = msg + decrypt('\u6d53', 144, 36).intern();
      getMin = (getCount + 59) % 128;
    } else if (getQvalue()) {
      log = false;
    } else if (snowAcc > snowAccLimit && snowAcc <= 40.0F) {
      log = true;
      msg = msg + decrypt('\u149e', 180, 28).intern() + snowAcc + decrypt('\0', 208, 18).intern() + snowAccLimit;
    } else if (snowDepth > snowDepthLimit && snowDepth <= 40.0F) {
      log = true;
      msg = msg + decrypt('\0', 226, 32).intern() + snowDepth + decrypt('\0', 208, 18).intern() + snowDepthLimit;
    } else if (rain > rainLimit) {
      int next = getMin + 55;
      getCount = next % 128;
      if (next % 2 != 0) {
        int trap = 31 / 0;
      }
      // Rain above its limit but over 40.0 leaves log false, so this state is kept.
      if (rain <= 40.0F) {
        log = true;
        msg = msg + decrypt('\0', 258, 30).intern() + rain + decrypt('\0', 208, 18).intern() + rainLimit;
      }
    }
    if (log) {
      TransportationModelExecutor.fine(msg);
      setup();
      this.onEvent.onEvent(0, 1);
      return this.executeInternal.onEvent(1);
    } else {
      TransportationModelExecutor.fine(msg + decrypt('\u7029', 288, 9).intern());
      int next = getMin + 101;
      getCount = next % 128;
      if (next % 2 != 0) {
        ((HomeState) null).hashCode();
      }
      return this;
    }
  }

  private static char[] DATA = {};

  private static long MULTIPLIER = -8384984457138291128L;

  @Override
  public final int TransportationModelExecutorImpl() {
    getMin = (getCount + 73) % 128;
    int next = getCount + 25;
    getMin = next % 128;
    if (next % 2 == 0) {
      int trap = 82 / 0;
    }
    return 0;
  }

  @Override
  protected final getJedAITimeline executeInternal(int dumpsysSection, boolean flag) {
    getCount = (getMin + 111) % 128;
    if (dumpsysSection != 1) {
      getMin = (getCount + 93) % 128;
      if (dumpsysSection == 2) {
        setup();
      }
    } else {
      setup();
    }
    this.onEvent.onEvent(0, dumpsysSection);
    return this.executeInternal.onEvent(dumpsysSection);
  }

  // Decodes arrayLength chars of DATA starting at arrayStart with the given key.
  private static String decrypt(char key, int arrayStart, int arrayLength) {
    getMin = (getCount + 5) % 128;
    char[] data = new char[arrayLength];
    for (int index = 0; index < arrayLength; index++) {
      getMin = (getCount + 19) % 128;
      data[index] = (char) (DATA[arrayStart + index] ^ index * MULTIPLIER ^ key);
      getMin = (getCount + 65) % 128;
    }
    return new String(data);
  }


}
