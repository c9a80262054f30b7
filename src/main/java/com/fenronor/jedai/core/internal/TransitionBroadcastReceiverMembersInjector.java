package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TransitionBroadcastReceiverMembersInjector implements MembersInjector<TransitionBroadcastReceiver> {
  @Override
  public void injectMembers(TransitionBroadcastReceiver instance) {
    injectTransitionSensor(instance, ((Provider<TransitionSensor>) null).get());
  }

  @InjectedFieldSignature("com.fenronor.jedai.core.service.TransitionBroadcastReceiver.mTransitionSensor")
  public static void injectTransitionSensor(TransitionBroadcastReceiver instance, TransitionSensor transitionSensor) {
    instance.mTransitionSensor = transitionSensor;
  }
}
