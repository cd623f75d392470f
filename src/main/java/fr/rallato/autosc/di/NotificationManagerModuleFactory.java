package fr.rallato.autosc.di;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerModuleFactory implements d.b.c_2<NotificationManager> {
  private final ServiceModule module;

  private final f.a.a<Context> contextProvider;

  public NotificationManagerModuleFactory(
      ServiceModule module, f.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManagerModuleFactory create(
      ServiceModule module, f.a.a<Context> contextProvider) {
    return new NotificationManagerModuleFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(
      ServiceModule instance, Context context) {
    NotificationManager manager = instance.provideNotificationManager(context);
    d.b.e_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
