/*
 * Dagger factory that obtains FirebaseCrashlytics from ServiceModule.provideCrashlytics, which
 * takes no arguments, so the factory holds only the module.
 */
package fr.rallato.autosc.di;

import dagger.internal.Preconditions;

public final class CrashlyticsModuleFactory
    implements dagger.internal.Factory<com.google.firebase.crashlytics.FirebaseCrashlytics> {
  private final ServiceModule module;

  public CrashlyticsModuleFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each get; the single shared instance comes from the DoubleCheck wrapper in
   * DaggerAppComponent.
   */
  @Override
  public com.google.firebase.crashlytics.FirebaseCrashlytics get() {
    return provideCrashlytics(module);
  }

  public static CrashlyticsModuleFactory create(ServiceModule module) {
    return new CrashlyticsModuleFactory(module);
  }

  public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics(
      ServiceModule instance) {
    // A null from the module fails at once in checkNotNull with a NullPointerException rather than
    // reaching AnalyticsWrapper.
    com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = instance.provideCrashlytics();
    Preconditions.checkNotNull(crashlytics, "Cannot return null from a non-@Nullable @Provides method");
    return crashlytics;
  }
}
