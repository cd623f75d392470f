/*
 * Gives a JackBootReceiver its JackServiceManager and its PreferencesStore, held as jackPrefs,
 * through two independent field writes; the receiver needs both before it reads them.
 */
package fr.rallato.autosc.service;

import fr.rallato.autosc.prefs.PreferencesStore;

public final class JackBootReceiverInjector {
  public static void injectJackServiceManager(
      JackBootReceiver instance, JackServiceManager jackServiceManager) {
    instance.jackServiceManager = jackServiceManager;
  }

  public static void injectJackPrefs(JackBootReceiver instance, PreferencesStore jackPrefs) {
    instance.jackPrefs = jackPrefs;
  }
}
