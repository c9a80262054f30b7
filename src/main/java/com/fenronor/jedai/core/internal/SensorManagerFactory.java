/*
 * Dagger factory that builds a LocationRequestHandler. It passes an ErrorReporter to the
 * constructor, then fills the remaining fields through the static setters of
 * SensorManagerMembersInjector. The two Handlers are fetched at once. Every other dependency is
 * wrapped in a Lazy and is not created until the handler first asks for it. The create method and
 * the constructor take the same seventeen providers in the same order, and get() reads them again
 * on each call.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorManagerFactory implements Factory<LocationRequestHandler> {

    /**
     * The name is used as it stands; the type is GpsLocationListenerSource. The value goes to
     * injectFusedActivatorHandler, which fills the fusedActivator field.
     */
    private final Provider<GpsLocationListenerSource> fusedActivatorProvider;

    /**
     * Holds a PassiveLocationListenerSource provider despite its name. It feeds the gpsActivator
     * field.
     */
    private final Provider<PassiveLocationListenerSource> gpsActivatorProvider;

    private final Provider<NetworkActivator> networkActivatorProvider;

    private final Provider<PassiveActivator> passiveActivatorProvider;

    private final Provider<GpsStatusActivator> gpsStatusActivatorProvider;

    /**
     * Only this provider goes to the LocationRequestHandler constructor. All the others reach the
     * handler through field setters.
     */
    private final Provider<ErrorReporter> infoProvider;

    /**
     * Both Handler providers share one type. In the injector, the "manager" handler is stored as
     * managerHandler and the "main" handler as mainHandler, so swapping them would still compile.
     */
    private final Provider<Handler> smThreadHandlerProvider;

    private final Provider<Handler> jedAiThreadHandlerProvider;

    private final Provider<SensorListenerRegistry> accelerometerProvider;

    private final Provider<PressureSensorRegistry> barometerProvider;

    private final Provider<ManagedSourceRegistrar> bluetoothProvider;

    private final Provider<TransitionDetector> transitionProvider;

    private final Provider<FusedLocationListenerSource> fusedOptimizedActivatorProvider;

    private final Provider<OptimizedActivator> gpsOptimizedActivatorProvider;

    /**
     * Shares the OptimizedActivator type with gpsOptimizedActivatorProvider. Only its position in
     * the parameter list routes it to secondaryOptimizedActivator rather than optimizedActivator.
     */
    private final Provider<OptimizedActivator> networkOptimizedActivatorProvider;

    private final Provider<StepCounter> stepCounterProvider;

    private final Provider<StepOptimizedCounter> stepOptimizedCounterProvider;

    /**
     * Parameters are in a different order from the field declarations. Several have the same type,
     * so a caller that passes them in the wrong order still compiles but wires the wrong
     * dependency.
     */
    private SensorManagerFactory(
            Provider<ErrorReporter> infoProvider,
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
        this.infoProvider = infoProvider;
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
    public LocationRequestHandler get() {
        // The constructor runs first, so the setters below always work on a fully constructed
        // instance.
        LocationRequestHandler instance = new LocationRequestHandler(infoProvider.get());
        // Both Handlers are taken from their providers right away. A failure in either provider
        // therefore surfaces here, not on later use.
        SensorManagerMembersInjector.injectSmThreadHandler(
                instance, smThreadHandlerProvider.get());
        SensorManagerMembersInjector.injectJedAiThreadHandler(
                instance, jedAiThreadHandlerProvider.get());
        // DoubleCheck.lazy returns a Lazy that calls the provider once, on its first get(), and
        // caches the result. Each get() of this factory makes new Lazy wrappers, so two handlers
        // share a dependency only if its provider returns the same object.
        SensorManagerMembersInjector.injectFusedActivatorHandler(
                instance, DoubleCheck.lazy(fusedActivatorProvider));
        SensorManagerMembersInjector.injectGpsActivatorHandler(
                instance, DoubleCheck.lazy(gpsActivatorProvider));
        SensorManagerMembersInjector.injectNetworkActivatorHandler(
                instance, DoubleCheck.lazy(networkActivatorProvider));
        SensorManagerMembersInjector.injectPassiveActivatorHandler(
                instance, DoubleCheck.lazy(passiveActivatorProvider));
        SensorManagerMembersInjector.injectGpsStatusActivatorHandler(
                instance, DoubleCheck.lazy(gpsStatusActivatorProvider));
        SensorManagerMembersInjector.injectAccelerometerHandler(
                instance, DoubleCheck.lazy(accelerometerProvider));
        SensorManagerMembersInjector.injectBarometerHandler(
                instance, DoubleCheck.lazy(barometerProvider));
        SensorManagerMembersInjector.injectBluetoothHandler(
                instance, DoubleCheck.lazy(bluetoothProvider));
        SensorManagerMembersInjector.injectTransitionHandler(
                instance, DoubleCheck.lazy(transitionProvider));
        SensorManagerMembersInjector.injectFusedOptimizedActivatorHandler(
                instance, DoubleCheck.lazy(fusedOptimizedActivatorProvider));
        SensorManagerMembersInjector.injectGpsOptimizedActivatorHandler(
                instance, DoubleCheck.lazy(gpsOptimizedActivatorProvider));
        SensorManagerMembersInjector.injectNetworkOptimizedActivatorHandler(
                instance, DoubleCheck.lazy(networkOptimizedActivatorProvider));
        SensorManagerMembersInjector.injectStepCounterActivatorHandler(
                instance, DoubleCheck.lazy(stepCounterProvider));
        SensorManagerMembersInjector.injectStepOptimizedCounterActivatorHandler(
                instance, DoubleCheck.lazy(stepOptimizedCounterProvider));
        // Fields are set in the same sequence that SensorManagerMembersInjector.injectMembers
        // uses.
        return instance;
    }

    public static SensorManagerFactory create(
            Provider<ErrorReporter> infoProvider,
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
        // Passes the arguments straight through in order, so create has the same ordering rules as
        // the constructor.
        return new SensorManagerFactory(
                infoProvider,
                smThreadHandlerProvider,
                jedAiThreadHandlerProvider,
                fusedActivatorProvider,
                gpsActivatorProvider,
                networkActivatorProvider,
                passiveActivatorProvider,
                gpsStatusActivatorProvider,
                accelerometerProvider,
                barometerProvider,
                bluetoothProvider,
                transitionProvider,
                fusedOptimizedActivatorProvider,
                gpsOptimizedActivatorProvider,
                networkOptimizedActivatorProvider,
                stepCounterProvider,
                stepOptimizedCounterProvider);
    }
}
