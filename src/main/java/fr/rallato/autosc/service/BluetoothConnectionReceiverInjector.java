/*
 * Hands a BluetoothConnectionReceiver its TargetAppController by writing the receiver's
 * package-visible field directly.
 */
package fr.rallato.autosc.service;

import fr.rallato.autosc.target.TargetAppController;

public final class BluetoothConnectionReceiverInjector {
  public static void injectTargetAppController(
      BluetoothConnectionReceiver instance, TargetAppController targetAppController) {
    instance.targetAppController = targetAppController;
  }
}
