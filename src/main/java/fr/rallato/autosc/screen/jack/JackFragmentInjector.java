/*
 * Sets the ad banner factory and the Jack view-model factory on a JackFragment by plain field
 * writes; the fragment sits in another package, so both fields must be public.
 */
package fr.rallato.autosc.screen.jack;

import fr.rallato.autosc.ads.AdBannerFactory;
import fr.rallato.autosc.feature.jack.JackFragment;
import fr.rallato.autosc.feature.jack.JackViewModel;

public final class JackFragmentInjector {
  public static void injectAdBannerFactory(JackFragment instance, AdBannerFactory adBannerFactory) {
    instance.adBannerFactory = adBannerFactory;
  }

  public static void injectViewModelFactory(
      JackFragment instance, JackViewModel.Factory fragmentJackViewModelFactory) {
    instance.fragmentJackViewModelFactory = fragmentJackViewModelFactory;
  }
}
