/*
 * Writes the TargetAppController into a HeadsetPlugReceiver's field, which is reachable because
 * both share this package.
 */
package fr.rallato.autosc.service;

import fr.rallato.autosc.target.TargetAppController;

public final class HeadsetPlugReceiverInjector {
  public static void injectTargetAppController(
      HeadsetPlugReceiver instance, TargetAppController targetAppController) {
    instance.targetAppController = targetAppController;
  }
}
