package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiverEventHandlerFactory implements Factory<ReceiverEventHandler> {
    private final Provider<Context> context;
    private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterData;
    private final Provider<BluetoothSource> bluetoothSource;
    private final Provider<BroadcastManager> broadcastManager;

    private ReceiverEventHandlerFactory(Provider<Context> provider, Provider<HomeOfficeClusterCalculator.ClusterData> provider2, Provider<BluetoothSource> provider3, Provider<BroadcastManager> provider4) {
        this.context = provider;
        this.clusterData = provider2;
        this.bluetoothSource = provider3;
        this.broadcastManager = provider4;
    }

    public static ReceiverEventHandlerFactory create(Provider<Context> provider, Provider<HomeOfficeClusterCalculator.ClusterData> provider2, Provider<BluetoothSource> provider3, Provider<BroadcastManager> provider4) {
        return new ReceiverEventHandlerFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public final ReceiverEventHandler get() {
        return new ReceiverEventHandler(this.context.get(), this.clusterData.get(), this.bluetoothSource.get(), this.broadcastManager.get());
    }
}
