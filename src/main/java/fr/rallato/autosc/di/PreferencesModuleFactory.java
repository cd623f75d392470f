/*
 * Dagger factory that obtains SharedPreferences from ServiceModule.provideSharedPreferences,
 * passing the Context resolved from its provider.
 */
package fr.rallato.autosc.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesModuleFactory implements dagger.internal.Factory<SharedPreferences> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModuleFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls the module each time; DaggerAppComponent wraps this factory in SingleCheck so the
   * preferences object is normally obtained once and reused.
   */
  @Override
  public SharedPreferences get() {
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesModuleFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new PreferencesModuleFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(
      ServiceModule instance, Context context) {
    // A null result is rejected with a NullPointerException before it reaches PreferencesStore.
    SharedPreferences preferences = instance.provideSharedPreferences(context);
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
