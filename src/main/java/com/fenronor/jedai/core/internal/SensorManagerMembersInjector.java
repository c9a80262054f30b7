package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class SensorManagerMembersInjector implements MembersInjector<LocationRequestHandler> {

    // This injector holds no providers; every provider it passes on is null.
    @Override
    public void injectMembers(LocationRequestHandler instance) {
        injectSmThreadHandler(instance, ((Provider<Handler>) null).get());
        injectJedAiThreadHandler(instance, ((Provider<Handler>) null).get());
        injectFusedActivatorHandler(instance, DoubleCheck.lazy((Provider<GpsLocationListenerSource>) null));
        injectGpsActivatorHandler(instance, DoubleCheck.lazy((Provider<PassiveLocationListenerSource>) null));
        injectNetworkActivatorHandler(instance, DoubleCheck.lazy((Provider<LocationListenerScanner>) null));
        injectPassiveActivatorHandler(instance, DoubleCheck.lazy((Provider<LocationListenerRegistrar>) null));
        injectGpsStatusActivatorHandler(instance, DoubleCheck.lazy((Provider<GpsStatusScanner>) null));
        injectAccelerometerHandler(instance, DoubleCheck.lazy((Provider<SensorListenerRegistry>) null));
        injectBarometerHandler(instance, DoubleCheck.lazy((Provider<SensorListenerSource2>) null));
        injectBluetoothHandler(instance, DoubleCheck.lazy((Provider<ManagedSourceRegistrar>) null));
        injectTransitionHandler(instance, DoubleCheck.lazy((Provider<NetworkRegistrar>) null));
        injectFusedOptimizedActivatorHandler(instance, DoubleCheck.lazy((Provider<FusedLocationListenerSource>) null));
        injectGpsOptimizedActivatorHandler(instance, DoubleCheck.lazy((Provider<LocationSessionTask>) null));
        injectNetworkOptimizedActivatorHandler(instance, DoubleCheck.lazy((Provider<LocationSessionTask>) null));
        injectStepCounterActivatorHandler(instance, DoubleCheck.lazy((Provider<ObserverScanner>) null));
        injectStepOptimizedCounterActivatorHandler(instance, DoubleCheck.lazy((Provider<ObserverRegistrar>) null));
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mPassiveActivatorHandler")
    public static void injectPassiveActivatorHandler(LocationRequestHandler instance, Lazy<LocationListenerRegistrar> passiveActivatorHandler) {
        instance.passiveActivatorHandler = passiveActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mNetworkActivatorHandler")
    public static void injectNetworkActivatorHandler(LocationRequestHandler instance, Lazy<LocationListenerScanner> networkActivatorHandler) {
        instance.networkActivatorHandler = networkActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mFusedActivatorHandler")
    public static void injectFusedActivatorHandler(LocationRequestHandler instance, Lazy<GpsLocationListenerSource> fusedActivatorHandler) {
        instance.fusedActivatorHandler = fusedActivatorHandler;
    }

    @Named("manager")
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mSMThreadHandler")
    public static void injectSmThreadHandler(LocationRequestHandler instance, Handler instance1) {
        instance.smThreadHandler = instance1;
    }

    @Named("main")
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mJedAIThreadHandler")
    public static void injectJedAiThreadHandler(LocationRequestHandler instance, Handler instance1) {
        instance.jedAiThreadHandler = instance1;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGPSActivatorHandler")
    public static void injectGpsActivatorHandler(LocationRequestHandler instance, Lazy<PassiveLocationListenerSource> gpsActivatorHandler) {
        instance.gpsActivatorHandler = gpsActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGPSStatusActivatorHandler")
    public static void injectGpsStatusActivatorHandler(LocationRequestHandler instance, Lazy<GpsStatusScanner> gpsStatusActivatorHandler) {
        instance.gpsStatusActivatorHandler = gpsStatusActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mAccelerometerHandler")
    public static void injectAccelerometerHandler(LocationRequestHandler instance, Lazy<SensorListenerRegistry> accelerometerHandler) {
        instance.accelerometerHandler = accelerometerHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mBarometerHandler")
    public static void injectBarometerHandler(LocationRequestHandler instance, Lazy<SensorListenerSource2> barometerHandler) {
        instance.barometerHandler = barometerHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mBluetoothHandler")
    public static void injectBluetoothHandler(LocationRequestHandler instance, Lazy<ManagedSourceRegistrar> bluetoothHandler) {
        instance.bluetoothHandler = bluetoothHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mTransitionHandler")
    public static void injectTransitionHandler(LocationRequestHandler instance, Lazy<NetworkRegistrar> transitionHandler) {
        instance.transitionHandler = transitionHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mFusedOptimizedActivatorHandler")
    public static void injectFusedOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<FusedLocationListenerSource> fusedOptimizedActivatorHandler) {
        instance.fusedOptimizedActivatorHandler = fusedOptimizedActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGpsOptimizedActivatorHandler")
    public static void injectGpsOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<LocationSessionTask> gpsOptimizedActivatorHandler) {
        instance.gpsOptimizedActivatorHandler = gpsOptimizedActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mNetworkOptimizedActivatorHandler")
    public static void injectNetworkOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<LocationSessionTask> networkOptimizedActivatorHandler) {
        instance.networkOptimizedActivatorHandler = networkOptimizedActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mStepCounterActivatorHandler")
    public static void injectStepCounterActivatorHandler(LocationRequestHandler instance, Lazy<ObserverScanner> stepCounterActivatorHandler) {
        instance.stepCounterActivatorHandler = stepCounterActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mStepOptimizedCounterActivatorHandler")
    public static void injectStepOptimizedCounterActivatorHandler(LocationRequestHandler instance, Lazy<ObserverRegistrar> stepOptimizedCounterActivatorHandler) {
        instance.stepOptimizedCounterActivatorHandler = stepOptimizedCounterActivatorHandler;
    }
}
