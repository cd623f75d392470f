/*
 * Dagger factory that obtains a TelephonyManager from ServiceModule.provideTelephonyManager, using
 * the Context resolved from its provider.
 */
package fr.rallato.autosc.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyManagerModuleFactory implements dagger.internal.Factory<TelephonyManager> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public TelephonyManagerModuleFactory(
      ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Unscoped, so each get asks the module again; DaggerAppComponent also calls
   * provideTelephonyManager directly when it builds controllers for receivers.
   */
  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static TelephonyManagerModuleFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new TelephonyManagerModuleFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(
      ServiceModule instance, Context context) {
    // A null from the module becomes a NullPointerException with the message below.
    TelephonyManager manager = instance.provideTelephonyManager(context);
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
