/*
 * Publishes one static set of two integer ids, filled by an anonymous HashSet subclass's
 * initializer when the class loads.
 */
package com.fenronor.jedai.core.internal;

import java.util.HashSet;
import java.util.Set;

public final class ExternalUserIds {

    public static final Set<Integer> ids = new HashSet<Integer>() {
        {
            add(1032);
            add(1056);
        }
    };
}
