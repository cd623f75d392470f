package fr.rallato.autosc.di;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyManagerModuleFactory implements d.b.c_2<TelephonyManager> {
  private final ServiceModule module;

  private final f.a.a<Context> contextProvider;

  public TelephonyManagerModuleFactory(
      ServiceModule module, f.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static TelephonyManagerModuleFactory create(
      ServiceModule module, f.a.a<Context> contextProvider) {
    return new TelephonyManagerModuleFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(
      ServiceModule instance, Context context) {
    TelephonyManager manager = instance.provideTelephonyManager(context);
    d.b.e_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
