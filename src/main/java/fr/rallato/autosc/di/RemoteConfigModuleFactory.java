package fr.rallato.autosc.di;

public final class RemoteConfigModuleFactory
    implements d.b.c_2<com.google.firebase.remoteconfig.g_2> {
  private final ServiceModule module;

  public RemoteConfigModuleFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.remoteconfig.g_2 get() {
    return provideRemoteConfig(module);
  }

  public static RemoteConfigModuleFactory create(ServiceModule module) {
    return new RemoteConfigModuleFactory(module);
  }

  public static com.google.firebase.remoteconfig.g_2 provideRemoteConfig(
      ServiceModule instance) {
    com.google.firebase.remoteconfig.g_2 remoteConfig = instance.provideRemoteConfig();
    d.b.e_2.c(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
    return remoteConfig;
  }
}
