package fr.rallato.autosc.ads;

import d.b.c_2;

import fr.rallato.autosc.analytics.AnalyticsWrapper;
import fr.rallato.autosc.config.RemoteConfigWrapper;
import fr.rallato.autosc.ui.main.MainActivity;

public final class MainPresenterFactory implements c_2<AdBannerFactory> {
  private final f.a.a<MainActivity> activityProvider;

  private final f.a.a<AnalyticsWrapper> analyticsRepositoryProvider;

  private final f.a.a<RemoteConfigWrapper> settingsRepositoryProvider;

  public MainPresenterFactory(
      f.a.a<MainActivity> activityProvider,
      f.a.a<AnalyticsWrapper> analyticsRepositoryProvider,
      f.a.a<RemoteConfigWrapper> settingsRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AdBannerFactory get() {
    return newInstance(
        activityProvider.get(),
        analyticsRepositoryProvider.get(),
        settingsRepositoryProvider.get());
  }

  public static MainPresenterFactory create(
      f.a.a<MainActivity> activityProvider,
      f.a.a<AnalyticsWrapper> analyticsRepositoryProvider,
      f.a.a<RemoteConfigWrapper> settingsRepositoryProvider) {
    return new MainPresenterFactory(
        activityProvider, analyticsRepositoryProvider, settingsRepositoryProvider);
  }

  public static AdBannerFactory newInstance(
      MainActivity activity,
      AnalyticsWrapper analyticsRepository,
      RemoteConfigWrapper settingsRepository) {
    return new AdBannerFactory(activity, analyticsRepository, settingsRepository);
  }
}
