package fr.rallato.autosc.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsRepositoryFactory implements d.b.c_2<AnalyticsWrapper> {
  private final f.a.a<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final f.a.a<com.google.firebase.crashlytics.c_2> crashlyticsProvider;

  public AnalyticsRepositoryFactory(
      f.a.a<FirebaseAnalytics> firebaseAnalyticsProvider,
      f.a.a<com.google.firebase.crashlytics.c_2> crashlyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public AnalyticsWrapper get() {
    return newInstance(firebaseAnalyticsProvider.get(), crashlyticsProvider.get());
  }

  public static AnalyticsRepositoryFactory create(
      f.a.a<FirebaseAnalytics> firebaseAnalyticsProvider,
      f.a.a<com.google.firebase.crashlytics.c_2> crashlyticsProvider) {
    return new AnalyticsRepositoryFactory(firebaseAnalyticsProvider, crashlyticsProvider);
  }

  public static AnalyticsWrapper newInstance(
      FirebaseAnalytics firebaseAnalytics,
      com.google.firebase.crashlytics.c_2 crashlytics) {
    return new AnalyticsWrapper(firebaseAnalytics, crashlytics);
  }
}
