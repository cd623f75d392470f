package fr.rallato.autosc.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesModuleFactory implements d.b.c_2<SharedPreferences> {
  private final ServiceModule module;

  private final f.a.a<Context> contextProvider;

  public PreferencesModuleFactory(ServiceModule module, f.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesModuleFactory create(
      ServiceModule module, f.a.a<Context> contextProvider) {
    return new PreferencesModuleFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(
      ServiceModule instance, Context context) {
    SharedPreferences preferences = instance.provideSharedPreferences(context);
    d.b.e_2.c(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
