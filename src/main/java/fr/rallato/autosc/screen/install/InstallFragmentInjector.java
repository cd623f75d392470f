/*
 * Writes an install screen's collaborators straight into an InstallFragment's fields: the
 * view-model factory, the analytics wrapper and the ad banner factory. The fragment lives in
 * another package, so these fields must be public, and the fragment needs all three before it
 * reads them.
 */
package fr.rallato.autosc.screen.install;

import fr.rallato.autosc.ads.AdBannerFactory;
import fr.rallato.autosc.analytics.AnalyticsWrapper;
import fr.rallato.autosc.ui.install.InstallFragment;
import fr.rallato.autosc.ui.install.InstallViewModel;

public final class InstallFragmentInjector {
  public static void injectViewModelFactory(
      InstallFragment instance, InstallViewModel.ViewModelFactory fragmentInstallViewModelFactory) {
    instance.fragmentInstallViewModelFactory = fragmentInstallViewModelFactory;
  }

  public static void injectAnalyticsWrapper(
      InstallFragment instance, AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectAdBannerFactory(
      InstallFragment instance, AdBannerFactory adBannerFactory) {
    instance.adBannerFactory = adBannerFactory;
  }
}
