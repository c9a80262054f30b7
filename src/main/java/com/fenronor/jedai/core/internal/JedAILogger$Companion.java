/*
 * A checked exception that passes only its message to Exception.
 */
package com.fenronor.jedai.core.internal;

public final class JedAILogger$Companion extends Exception {
   public JedAILogger$Companion(String message) {
      super(message);
   }
}
