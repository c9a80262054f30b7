/*
 * Single-method contract for code that acts on a received Intent.
 */
package com.fenronor.jedai.core.internal;

import android.content.Intent;

public interface IntentHandler {

    void handle(Intent intent);
}
