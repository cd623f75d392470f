package fr.rallato.autosc.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsModuleFactory implements d.b.c_2<FirebaseAnalytics> {
  private final ServiceModule module;

  private final f.a.a<Context> contextProvider;

  public AnalyticsModuleFactory(ServiceModule module, f.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModuleFactory create(
      ServiceModule module, f.a.a<Context> contextProvider) {
    return new AnalyticsModuleFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(
      ServiceModule instance, Context context) {
    FirebaseAnalytics analytics = instance.provideFirebaseAnalytics(context);
    d.b.e_2.c(analytics, "Cannot return null from a non-@Nullable @Provides method");
    return analytics;
  }
}
