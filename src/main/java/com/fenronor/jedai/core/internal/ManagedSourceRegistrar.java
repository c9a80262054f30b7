/*
 * Singleton ActivatorBase for IntentHandler objects that forwards a ReceiverEventHandler, a
 * BluetoothSource, a UnionStrategy and the "main" Handler to the base class. Its protected
 * constructor on a final class limits direct construction to this package.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** Extends the {@link ActivatorBase} for {@link IntentHandler} management. */
@Singleton
public final class ManagedSourceRegistrar extends ActivatorBase<IntentHandler> {

    @Inject
    protected ManagedSourceRegistrar(ReceiverEventHandler broadcastManager,
                                     BluetoothSource bluetoothAdapter,
                                     UnionStrategy strategy,
                                     @Named("main") Handler handler) {
        super(broadcastManager, bluetoothAdapter, strategy, handler);
    }
}
