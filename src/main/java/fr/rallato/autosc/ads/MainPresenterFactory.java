/*
 * Dagger factory that builds AdBannerFactory objects from an activity, an analytics wrapper and a
 * remote-config wrapper. The component passes three providers to create, and each get resolves
 * them and hands the results to newInstance, which calls the AdBannerFactory constructor.
 */
package fr.rallato.autosc.ads;

import javax.inject.Provider;

import dagger.internal.Factory;

import fr.rallato.autosc.analytics.AnalyticsWrapper;
import fr.rallato.autosc.config.RemoteConfigWrapper;
import fr.rallato.autosc.ui.main.MainActivity;

public final class MainPresenterFactory implements Factory<AdBannerFactory> {
  private final Provider<MainActivity> activityProvider;

  private final Provider<AnalyticsWrapper> analyticsRepositoryProvider;

  private final Provider<RemoteConfigWrapper> settingsRepositoryProvider;

  public MainPresenterFactory(
      Provider<MainActivity> activityProvider,
      Provider<AnalyticsWrapper> analyticsRepositoryProvider,
      Provider<RemoteConfigWrapper> settingsRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Draws a value from all three providers on every call, so each call yields a new
   * AdBannerFactory unless the caller wraps this factory in a caching provider.
   */
  @Override
  public AdBannerFactory get() {
    return newInstance(
        activityProvider.get(),
        analyticsRepositoryProvider.get(),
        settingsRepositoryProvider.get());
  }

  public static MainPresenterFactory create(
      Provider<MainActivity> activityProvider,
      Provider<AnalyticsWrapper> analyticsRepositoryProvider,
      Provider<RemoteConfigWrapper> settingsRepositoryProvider) {
    return new MainPresenterFactory(
        activityProvider, analyticsRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies; no provider is
   * involved.
   */
  public static AdBannerFactory newInstance(
      MainActivity activity,
      AnalyticsWrapper analyticsRepository,
      RemoteConfigWrapper settingsRepository) {
    return new AdBannerFactory(activity, analyticsRepository, settingsRepository);
  }
}
