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
        injectNetworkActivatorHandler(instance, DoubleCheck.lazy((Provider<NetworkActivator>) null));
        injectPassiveActivatorHandler(instance, DoubleCheck.lazy((Provider<PassiveActivator>) null));
        injectGpsStatusActivatorHandler(instance, DoubleCheck.lazy((Provider<GpsStatusActivator>) null));
        injectAccelerometerHandler(instance, DoubleCheck.lazy((Provider<SensorListenerRegistry>) null));
        injectBarometerHandler(instance, DoubleCheck.lazy((Provider<PressureSensorRegistry>) null));
        injectBluetoothHandler(instance, DoubleCheck.lazy((Provider<ManagedSourceRegistrar>) null));
        injectTransitionHandler(instance, DoubleCheck.lazy((Provider<TransitionDetector>) null));
        injectFusedOptimizedActivatorHandler(instance, DoubleCheck.lazy((Provider<FusedLocationListenerSource>) null));
        injectGpsOptimizedActivatorHandler(instance, DoubleCheck.lazy((Provider<OptimizedActivator>) null));
        injectNetworkOptimizedActivatorHandler(instance, DoubleCheck.lazy((Provider<OptimizedActivator>) null));
        injectStepCounterActivatorHandler(instance, DoubleCheck.lazy((Provider<StepCounter>) null));
        injectStepOptimizedCounterActivatorHandler(instance, DoubleCheck.lazy((Provider<StepOptimizedCounter>) null));
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mPassiveActivatorHandler")
    public static void injectPassiveActivatorHandler(LocationRequestHandler instance, Lazy<PassiveActivator> passiveActivatorHandler) {
        instance.passiveActivator = passiveActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mNetworkActivatorHandler")
    public static void injectNetworkActivatorHandler(LocationRequestHandler instance, Lazy<NetworkActivator> networkActivatorHandler) {
        instance.networkActivator = networkActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mFusedActivatorHandler")
    public static void injectFusedActivatorHandler(LocationRequestHandler instance, Lazy<GpsLocationListenerSource> fusedActivatorHandler) {
        instance.fusedActivator = fusedActivatorHandler;
    }

    @Named("manager")
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mSMThreadHandler")
    public static void injectSmThreadHandler(LocationRequestHandler instance, Handler managerHandler) {
        instance.managerHandler = managerHandler;
    }

    @Named("main")
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mJedAIThreadHandler")
    public static void injectJedAiThreadHandler(LocationRequestHandler instance, Handler mainHandler) {
        instance.mainHandler = mainHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGPSActivatorHandler")
    public static void injectGpsActivatorHandler(LocationRequestHandler instance, Lazy<PassiveLocationListenerSource> gpsActivatorHandler) {
        instance.gpsActivator = gpsActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGPSStatusActivatorHandler")
    public static void injectGpsStatusActivatorHandler(LocationRequestHandler instance, Lazy<GpsStatusActivator> gpsStatusActivatorHandler) {
        instance.gpsStatusActivator = gpsStatusActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mAccelerometerHandler")
    public static void injectAccelerometerHandler(LocationRequestHandler instance, Lazy<SensorListenerRegistry> accelerometerHandler) {
        instance.accelerometerSensor = accelerometerHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mBarometerHandler")
    public static void injectBarometerHandler(LocationRequestHandler instance, Lazy<PressureSensorRegistry> barometerHandler) {
        instance.barometerSensor = barometerHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mBluetoothHandler")
    public static void injectBluetoothHandler(LocationRequestHandler instance, Lazy<ManagedSourceRegistrar> bluetoothHandler) {
        instance.bluetoothScanner = bluetoothHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mTransitionHandler")
    public static void injectTransitionHandler(LocationRequestHandler instance, Lazy<TransitionDetector> transitionHandler) {
        instance.transitionDetector = transitionHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mFusedOptimizedActivatorHandler")
    public static void injectFusedOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<FusedLocationListenerSource> fusedOptimizedActivatorHandler) {
        instance.fusedOptimizedActivator = fusedOptimizedActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGpsOptimizedActivatorHandler")
    public static void injectGpsOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<OptimizedActivator> gpsOptimizedActivatorHandler) {
        instance.optimizedActivator = gpsOptimizedActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mNetworkOptimizedActivatorHandler")
    public static void injectNetworkOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<OptimizedActivator> networkOptimizedActivatorHandler) {
        instance.secondaryOptimizedActivator = networkOptimizedActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mStepCounterActivatorHandler")
    public static void injectStepCounterActivatorHandler(LocationRequestHandler instance, Lazy<StepCounter> stepCounterActivatorHandler) {
        instance.stepCounter = stepCounterActivatorHandler;
    }

    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mStepOptimizedCounterActivatorHandler")
    public static void injectStepOptimizedCounterActivatorHandler(LocationRequestHandler instance, Lazy<StepOptimizedCounter> stepOptimizedCounterActivatorHandler) {
        instance.stepOptimizedCounter = stepOptimizedCounterActivatorHandler;
    }
}
