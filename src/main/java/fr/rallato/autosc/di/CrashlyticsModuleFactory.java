package fr.rallato.autosc.di;

public final class CrashlyticsModuleFactory
    implements d.b.c_2<com.google.firebase.crashlytics.c_2> {
  private final ServiceModule module;

  public CrashlyticsModuleFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.crashlytics.c_2 get() {
    return provideCrashlytics(module);
  }

  public static CrashlyticsModuleFactory create(ServiceModule module) {
    return new CrashlyticsModuleFactory(module);
  }

  public static com.google.firebase.crashlytics.c_2 provideCrashlytics(
      ServiceModule instance) {
    com.google.firebase.crashlytics.c_2 crashlytics = instance.provideCrashlytics();
    d.b.e_2.c(crashlytics, "Cannot return null from a non-@Nullable @Provides method");
    return crashlytics;
  }
}
