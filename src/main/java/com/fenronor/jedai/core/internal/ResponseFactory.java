/*
 * A Dagger factory with no dependencies. create returns one shared instance, and each get returns
 * a new Response.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ResponseFactory implements Factory<Response> {

    /**
     * The JVM initializes Holder on the first create call and only once, so INSTANCE is created
     * lazily and exactly once without locking.
     */
    static final class Holder {
        private static final ResponseFactory INSTANCE = new ResponseFactory();
    }

    public static ResponseFactory create() {
        return Holder.INSTANCE;
    }

    @Override
    public Response get() {
        return new Response();
    }

}
