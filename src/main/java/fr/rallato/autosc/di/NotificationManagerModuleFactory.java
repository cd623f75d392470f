/*
 * Dagger factory that obtains a NotificationManager from ServiceModule.provideNotificationManager,
 * using the Context from the stored provider.
 */
package fr.rallato.autosc.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerModuleFactory implements dagger.internal.Factory<NotificationManager> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public NotificationManagerModuleFactory(
      ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Unscoped: every get calls the module again, and createTargetAppController takes this provider
   * behind DoubleCheck.lazy, so each controller fetches its manager once, on first use.
   */
  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManagerModuleFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new NotificationManagerModuleFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(
      ServiceModule instance, Context context) {
    // A null from the module raises a NullPointerException here instead of reaching callers.
    NotificationManager manager = instance.provideNotificationManager(context);
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
