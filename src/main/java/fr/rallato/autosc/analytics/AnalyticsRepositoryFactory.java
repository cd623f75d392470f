/*
 * Dagger factory producing AnalyticsWrapper objects from a FirebaseAnalytics instance and a
 * FirebaseCrashlytics instance. create stores the two providers, and get resolves both and hands
 * them to newInstance, which calls the AnalyticsWrapper constructor.
 */
package fr.rallato.autosc.analytics;

import javax.inject.Provider;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsRepositoryFactory implements dagger.internal.Factory<AnalyticsWrapper> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider;

  public AnalyticsRepositoryFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  /**
   * Builds a new wrapper on every call; DaggerAppComponent wraps this factory in DoubleCheck so
   * the app shares one wrapper.
   */
  @Override
  public AnalyticsWrapper get() {
    return newInstance(firebaseAnalyticsProvider.get(), crashlyticsProvider.get());
  }

  public static AnalyticsRepositoryFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider) {
    return new AnalyticsRepositoryFactory(firebaseAnalyticsProvider, crashlyticsProvider);
  }

  /**
   * Usable without providers when both Firebase objects are already at hand.
   */
  public static AnalyticsWrapper newInstance(
      FirebaseAnalytics firebaseAnalytics,
      com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics) {
    return new AnalyticsWrapper(firebaseAnalytics, crashlytics);
  }
}
