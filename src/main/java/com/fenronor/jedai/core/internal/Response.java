/*
 * An empty class whose @Inject constructor lets Dagger create it with no dependencies.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

public final class Response {

    @Inject
    public Response() {
    }
}
