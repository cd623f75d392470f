/*
 * Builds a PreferencesStore from a SharedPreferences and an AnalyticsWrapper under Dagger's
 * Factory contract. create() only keeps the two providers, and each get() asks both for an
 * instance and returns a new store, with no caching here.
 */
package fr.rallato.autosc.prefs;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import fr.rallato.autosc.analytics.AnalyticsWrapper;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<PreferencesStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public PreferencesStoreFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  @Override
  public PreferencesStore get() {
    // Providers are read at call time, so a later get() uses whatever they return then.
    return new PreferencesStore(sharedPreferencesProvider.get(), analyticsWrapperProvider.get());
  }

  public static PreferencesStoreFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new PreferencesStoreFactory(sharedPreferencesProvider, analyticsWrapperProvider);
  }
}
