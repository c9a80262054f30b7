/*
 * A matcher that reports no match against any other matcher.
 */
package com.fenronor.jedai.core.internal;

public final class EmptyRange implements Matcher {
    @Override
    public final boolean matches(Matcher matcher) {
        return false;
    }
}
