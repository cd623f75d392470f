/*
 * Dagger factory that obtains FirebaseAnalytics from ServiceModule.provideFirebaseAnalytics,
 * passing it the Context that the stored provider returns on each get.
 */
package fr.rallato.autosc.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsModuleFactory implements dagger.internal.Factory<FirebaseAnalytics> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModuleFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the context again on every call and never caches the result.
   */
  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModuleFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new AnalyticsModuleFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(
      ServiceModule instance, Context context) {
    // The module method must not return null; checkNotNull turns a null result into a
    // NullPointerException with the message below instead of passing null to dependents.
    FirebaseAnalytics analytics = instance.provideFirebaseAnalytics(context);
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
    return analytics;
  }
}
