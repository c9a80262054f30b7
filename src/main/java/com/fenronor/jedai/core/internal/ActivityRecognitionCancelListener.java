/*
 * Success callback for a Play services task: it cancels the PendingIntent stored on the shared
 * ActivityRecognitionController, when one is set, and then logs a fine-level message whose text a
 * private routine builds at call time. The routine adds startingOffset to each source char,
 * subtracts the static shift, rotates the array left and can reverse it. The static counter and
 * offset fields are rewritten on each call but take no part in that char arithmetic.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ActivityRecognitionCancelListener implements OnSuccessListener<Void> {

    /**
     * The pendingIntent field is read when the task succeeds, so the intent cancelled is whichever
     * one the controller holds at that moment, not when this listener was built.
     */
    private ActivityRecognitionController controller;
    /**
     * Subtracted from every char after startingOffset is added; with the 299 passed from
     * onSuccess, each char moves by a net +102 (299 - 197).
     */
    private static int shift = 197;
    public ActivityRecognitionCancelListener(ActivityRecognitionController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Void unused) {
        int step = counter + 15;
        offset = step % 128;

        // When no PendingIntent has been stored, the cancel is skipped but the log line below is
        // still written.
        if (controller.pendingIntent != null) {
            step = counter + 7;
            offset = step % 128;
            controller.pendingIntent.cancel();
        }
        ActivityRecognitionController.LOG.fine(decrypt(25, 299, 9, "", false).intern());
    }

    private static int counter = 0;
    private static int offset = 1;

    // Decodes an obfuscated string literal: shifts each char, rotates the result and optionally reverses it.
    private static String decrypt(int input, int startingOffset, int orderingSeed, String source, boolean offsetInn) {
        int step = counter + 69;
        offset = step % 128;
        if (step % 2 == 0) {
            // Alternating state; on even steps the call ends in a NullPointerException.
            int unusedLength = ((Object[]) null).length;
        }
        char[] chars = null;
        if (source != null) {
            chars = source.toCharArray();
            step = counter + 63;
            offset = step % 128;
        }

        int currentIndex = 0;
        // The output length comes from input, not from the source length, so source must hold at
        // least input chars.
        char[] value = new char[input];

        while (currentIndex < input) {
            // The (char) cast keeps only the low 16 bits, so the +startingOffset and -shift steps
            // wrap around instead of overflowing.
            value[currentIndex] = (char) (startingOffset + chars[currentIndex]);
            value[currentIndex] -= shift;
            currentIndex++;
        }

        // Rotates left by orderingSeed places: with input 5 and seed 2, abcde becomes cdeab. The
        // copy is needed because both arraycopy calls read the unrotated order.
        if (orderingSeed > 0) {
            char[] copy = new char[input];
            System.arraycopy(value, 0, copy, 0, input);
            System.arraycopy(copy, 0, value, input - orderingSeed, orderingSeed);
            System.arraycopy(copy, orderingSeed, value, 0, input - orderingSeed);
        }
        // Reverses the rotated chars into a fresh array; onSuccess passes false, so its call skips
        // this step.
        if (offsetInn) {
            char[] oldValue = value;
            value = new char[input];
            currentIndex = 0;
            while (currentIndex < input) {
                value[currentIndex] = oldValue[input - currentIndex - 1];
                currentIndex++;
                step = counter + 81;
                offset = step % 128;
            }
        }
        return new String(value);
    }
}
