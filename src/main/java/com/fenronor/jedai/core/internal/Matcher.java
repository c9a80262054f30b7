/*
 * Declares one predicate: whether this matcher matches another Matcher.
 */
package com.fenronor.jedai.core.internal;

public interface Matcher {

    public boolean matches(Matcher other);
}
