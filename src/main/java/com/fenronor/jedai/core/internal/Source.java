package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** The {@link Result} that {@link SpliteratorMapper#map} provides. */
public class Source implements Result {
    @Inject
    public Source() {
    }
}
