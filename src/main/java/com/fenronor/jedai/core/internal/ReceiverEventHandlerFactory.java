package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiverEventHandlerFactory implements Factory<ReceiverEventHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider;
    private final Provider<BluetoothSource> bluetoothSourceProvider;
    private final Provider<BroadcastManager> broadcastManagerProvider;

    private ReceiverEventHandlerFactory(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<BluetoothSource> bluetoothSourceProvider, Provider<BroadcastManager> broadcastManagerProvider) {
        this.contextProvider = contextProvider;
        this.clusterDataProvider = clusterDataProvider;
        this.bluetoothSourceProvider = bluetoothSourceProvider;
        this.broadcastManagerProvider = broadcastManagerProvider;
    }

    public static ReceiverEventHandlerFactory create(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> clusterDataProvider, Provider<BluetoothSource> bluetoothSourceProvider, Provider<BroadcastManager> broadcastManagerProvider) {
        return new ReceiverEventHandlerFactory(contextProvider, clusterDataProvider, bluetoothSourceProvider, broadcastManagerProvider);
    }

    @Override
    public final ReceiverEventHandler get() {
        return new ReceiverEventHandler(this.contextProvider.get(), this.clusterDataProvider.get(), this.bluetoothSourceProvider.get(), this.broadcastManagerProvider.get());
    }
}
