/*
 * Dagger members injector for LocationRequestHandler. injectMembers fills sixteen fields from the
 * stored providers. The two Handlers are fetched right away, and every other dependency is wrapped
 * by DoubleCheck.lazy so it is created on first use and then reused by that instance. The public
 * static setters each write exactly one field. SensorManagerFactory calls these setters directly,
 * so it gets the same assignments without building an injector.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

public final class SensorManagerMembersInjector implements MembersInjector<LocationRequestHandler> {

    /**
     * The "manager" Handler, which ends up in managerHandler.
     */
    private final Provider<Handler> smThreadHandlerProvider;

    /**
     * The "main" Handler, which ends up in mainHandler.
     */
    private final Provider<Handler> jedAiThreadHandlerProvider;

    private final Provider<GpsLocationListenerSource> fusedActivatorProvider;

    /**
     * Typed PassiveLocationListenerSource although it is named for GPS. Its value lands in the
     * gpsActivator field.
     */
    private final Provider<PassiveLocationListenerSource> gpsActivatorProvider;

    private final Provider<NetworkActivator> networkActivatorProvider;

    private final Provider<PassiveActivator> passiveActivatorProvider;

    private final Provider<GpsStatusActivator> gpsStatusActivatorProvider;

    private final Provider<SensorListenerRegistry> accelerometerProvider;

    private final Provider<PressureSensorRegistry> barometerProvider;

    private final Provider<ManagedSourceRegistrar> bluetoothProvider;

    private final Provider<TransitionDetector> transitionProvider;

    private final Provider<FusedLocationListenerSource> fusedOptimizedActivatorProvider;

    private final Provider<OptimizedActivator> gpsOptimizedActivatorProvider;

    /**
     * Same type as gpsOptimizedActivatorProvider. The constructor position alone decides that this
     * one feeds secondaryOptimizedActivator.
     */
    private final Provider<OptimizedActivator> networkOptimizedActivatorProvider;

    private final Provider<StepCounter> stepCounterProvider;

    private final Provider<StepOptimizedCounter> stepOptimizedCounterProvider;

    /**
     * No ErrorReporter here: that dependency goes to the LocationRequestHandler constructor, so
     * this injector only covers fields set after construction.
     */
    public SensorManagerMembersInjector(
            Provider<Handler> smThreadHandlerProvider,
            Provider<Handler> jedAiThreadHandlerProvider,
            Provider<GpsLocationListenerSource> fusedActivatorProvider,
            Provider<PassiveLocationListenerSource> gpsActivatorProvider,
            Provider<NetworkActivator> networkActivatorProvider,
            Provider<PassiveActivator> passiveActivatorProvider,
            Provider<GpsStatusActivator> gpsStatusActivatorProvider,
            Provider<SensorListenerRegistry> accelerometerProvider,
            Provider<PressureSensorRegistry> barometerProvider,
            Provider<ManagedSourceRegistrar> bluetoothProvider,
            Provider<TransitionDetector> transitionProvider,
            Provider<FusedLocationListenerSource> fusedOptimizedActivatorProvider,
            Provider<OptimizedActivator> gpsOptimizedActivatorProvider,
            Provider<OptimizedActivator> networkOptimizedActivatorProvider,
            Provider<StepCounter> stepCounterProvider,
            Provider<StepOptimizedCounter> stepOptimizedCounterProvider) {
        this.smThreadHandlerProvider = smThreadHandlerProvider;
        this.jedAiThreadHandlerProvider = jedAiThreadHandlerProvider;
        this.fusedActivatorProvider = fusedActivatorProvider;
        this.gpsActivatorProvider = gpsActivatorProvider;
        this.networkActivatorProvider = networkActivatorProvider;
        this.passiveActivatorProvider = passiveActivatorProvider;
        this.gpsStatusActivatorProvider = gpsStatusActivatorProvider;
        this.accelerometerProvider = accelerometerProvider;
        this.barometerProvider = barometerProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.transitionProvider = transitionProvider;
        this.fusedOptimizedActivatorProvider = fusedOptimizedActivatorProvider;
        this.gpsOptimizedActivatorProvider = gpsOptimizedActivatorProvider;
        this.networkOptimizedActivatorProvider = networkOptimizedActivatorProvider;
        this.stepCounterProvider = stepCounterProvider;
        this.stepOptimizedCounterProvider = stepOptimizedCounterProvider;
    }

    @Override
    public void injectMembers(LocationRequestHandler instance) {
        // Runs on an existing instance and overwrites any value these fields already hold. Calling
        // it twice replaces every Lazy with a new one, and any cached objects are lost.
        injectSmThreadHandler(instance, smThreadHandlerProvider.get());
        injectJedAiThreadHandler(instance, jedAiThreadHandlerProvider.get());
        // Each Lazy is created per injection call. Its first get() calls the provider and later
        // get() calls return the same cached object.
        injectFusedActivatorHandler(instance, DoubleCheck.lazy(fusedActivatorProvider));
        injectGpsActivatorHandler(instance, DoubleCheck.lazy(gpsActivatorProvider));
        injectNetworkActivatorHandler(instance, DoubleCheck.lazy(networkActivatorProvider));
        injectPassiveActivatorHandler(instance, DoubleCheck.lazy(passiveActivatorProvider));
        injectGpsStatusActivatorHandler(instance, DoubleCheck.lazy(gpsStatusActivatorProvider));
        injectAccelerometerHandler(instance, DoubleCheck.lazy(accelerometerProvider));
        injectBarometerHandler(instance, DoubleCheck.lazy(barometerProvider));
        injectBluetoothHandler(instance, DoubleCheck.lazy(bluetoothProvider));
        injectTransitionHandler(instance, DoubleCheck.lazy(transitionProvider));
        injectFusedOptimizedActivatorHandler(instance, DoubleCheck.lazy(fusedOptimizedActivatorProvider));
        injectGpsOptimizedActivatorHandler(instance, DoubleCheck.lazy(gpsOptimizedActivatorProvider));
        injectNetworkOptimizedActivatorHandler(instance, DoubleCheck.lazy(networkOptimizedActivatorProvider));
        injectStepCounterActivatorHandler(instance, DoubleCheck.lazy(stepCounterProvider));
        injectStepOptimizedCounterActivatorHandler(instance, DoubleCheck.lazy(stepOptimizedCounterProvider));
    }

    /**
     * Stores the Lazy in passiveActivator. The annotation's signature string is kept as it stands,
     * even though it names a different class and field.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mPassiveActivatorHandler")
    public static void injectPassiveActivatorHandler(LocationRequestHandler instance, Lazy<PassiveActivator> passiveActivatorHandler) {
        instance.passiveActivator = passiveActivatorHandler;
    }

    /**
     * Stores the Lazy in networkActivator. Nothing is resolved until the handler calls get() on
     * it.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mNetworkActivatorHandler")
    public static void injectNetworkActivatorHandler(LocationRequestHandler instance, Lazy<NetworkActivator> networkActivatorHandler) {
        instance.networkActivator = networkActivatorHandler;
    }

    /**
     * The value is a GpsLocationListenerSource despite the parameter name, and it is stored in
     * fusedActivator.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mFusedActivatorHandler")
    public static void injectFusedActivatorHandler(LocationRequestHandler instance, Lazy<GpsLocationListenerSource> fusedActivatorHandler) {
        instance.fusedActivator = fusedActivatorHandler;
    }

    /**
     * The "manager" qualifier selects which Handler binding Dagger supplies. The handler is stored
     * directly, not wrapped in a Lazy.
     */
    @Named("manager")
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mSMThreadHandler")
    public static void injectSmThreadHandler(LocationRequestHandler instance, Handler managerHandler) {
        instance.managerHandler = managerHandler;
    }

    /**
     * The "main" qualifier separates this Handler from the "manager" one of the same type. It is
     * stored directly in mainHandler.
     */
    @Named("main")
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mJedAIThreadHandler")
    public static void injectJedAiThreadHandler(LocationRequestHandler instance, Handler mainHandler) {
        instance.mainHandler = mainHandler;
    }

    /**
     * The value is a PassiveLocationListenerSource, and it is stored in gpsActivator.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGPSActivatorHandler")
    public static void injectGpsActivatorHandler(LocationRequestHandler instance, Lazy<PassiveLocationListenerSource> gpsActivatorHandler) {
        instance.gpsActivator = gpsActivatorHandler;
    }

    /**
     * Stores the Lazy in gpsStatusActivator.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGPSStatusActivatorHandler")
    public static void injectGpsStatusActivatorHandler(LocationRequestHandler instance, Lazy<GpsStatusActivator> gpsStatusActivatorHandler) {
        instance.gpsStatusActivator = gpsStatusActivatorHandler;
    }

    /**
     * The value is a SensorListenerRegistry, and it is stored in accelerometerSensor.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mAccelerometerHandler")
    public static void injectAccelerometerHandler(LocationRequestHandler instance, Lazy<SensorListenerRegistry> accelerometerHandler) {
        instance.accelerometerSensor = accelerometerHandler;
    }

    /**
     * The value is a PressureSensorRegistry, and it is stored in barometerSensor.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mBarometerHandler")
    public static void injectBarometerHandler(LocationRequestHandler instance, Lazy<PressureSensorRegistry> barometerHandler) {
        instance.barometerSensor = barometerHandler;
    }

    /**
     * The value is a ManagedSourceRegistrar, and it is stored in bluetoothScanner.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mBluetoothHandler")
    public static void injectBluetoothHandler(LocationRequestHandler instance, Lazy<ManagedSourceRegistrar> bluetoothHandler) {
        instance.bluetoothScanner = bluetoothHandler;
    }

    /**
     * Stores the Lazy in transitionDetector.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mTransitionHandler")
    public static void injectTransitionHandler(LocationRequestHandler instance, Lazy<TransitionDetector> transitionHandler) {
        instance.transitionDetector = transitionHandler;
    }

    /**
     * The value is a FusedLocationListenerSource, and it is stored in fusedOptimizedActivator.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mFusedOptimizedActivatorHandler")
    public static void injectFusedOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<FusedLocationListenerSource> fusedOptimizedActivatorHandler) {
        instance.fusedOptimizedActivator = fusedOptimizedActivatorHandler;
    }

    /**
     * Writes optimizedActivator. It shares its value type with the network variant below, so the
     * two setters can be swapped without a compile error.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mGpsOptimizedActivatorHandler")
    public static void injectGpsOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<OptimizedActivator> gpsOptimizedActivatorHandler) {
        instance.optimizedActivator = gpsOptimizedActivatorHandler;
    }

    /**
     * Writes secondaryOptimizedActivator, the second OptimizedActivator slot.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mNetworkOptimizedActivatorHandler")
    public static void injectNetworkOptimizedActivatorHandler(LocationRequestHandler instance, Lazy<OptimizedActivator> networkOptimizedActivatorHandler) {
        instance.secondaryOptimizedActivator = networkOptimizedActivatorHandler;
    }

    /**
     * Stores the Lazy in stepCounter.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mStepCounterActivatorHandler")
    public static void injectStepCounterActivatorHandler(LocationRequestHandler instance, Lazy<StepCounter> stepCounterActivatorHandler) {
        instance.stepCounter = stepCounterActivatorHandler;
    }

    /**
     * Stores the Lazy in stepOptimizedCounter. This is the last of the sixteen assignments made by
     * injectMembers.
     */
    @InjectedFieldSignature("com.fenronor.jedai.core.sensors.FenronorSensorManager.mStepOptimizedCounterActivatorHandler")
    public static void injectStepOptimizedCounterActivatorHandler(LocationRequestHandler instance, Lazy<StepOptimizedCounter> stepOptimizedCounterActivatorHandler) {
        instance.stepOptimizedCounter = stepOptimizedCounterActivatorHandler;
    }
}
