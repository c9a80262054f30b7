/*
 * A mutable holder for a set of ConfigListener objects; the HashSet keeps a single copy of any
 * listener that is added twice.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.config.ConfigListener;

import java.util.HashSet;
import java.util.Set;

public class JedAIWeekData {
   public Set<ConfigListener> listeners = new HashSet<>();
}
