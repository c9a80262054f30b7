/*
 * Fills a TransitionBroadcastReceiver's controller field with an ActivityRecognitionController.
 * injectMembers pulls a controller from the provider on each call and hands it to the static
 * injectController, which writes the field directly, so that field must stay accessible from this
 * package.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TransitionBroadcastReceiverMembersInjector implements MembersInjector<TransitionBroadcastReceiver> {
  private final Provider<ActivityRecognitionController> controllerProvider;

  public TransitionBroadcastReceiverMembersInjector(Provider<ActivityRecognitionController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(TransitionBroadcastReceiver instance) {
    injectController(instance, controllerProvider.get());
  }

  /**
   * The annotation names the field written below; renaming that field means updating this string
   * as well.
   */
  @InjectedFieldSignature("com.fenronor.jedai.core.service.TransitionBroadcastReceiver.controller")
  public static void injectController(TransitionBroadcastReceiver instance, ActivityRecognitionController controller) {
    instance.controller = controller;
  }
}
