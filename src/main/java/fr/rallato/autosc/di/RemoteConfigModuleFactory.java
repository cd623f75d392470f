/*
 * Dagger factory that obtains FirebaseRemoteConfig from ServiceModule.provideRemoteConfig, which
 * needs no inputs, so only the module is stored.
 */
package fr.rallato.autosc.di;

import dagger.internal.Preconditions;

public final class RemoteConfigModuleFactory
    implements dagger.internal.Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  private final ServiceModule module;

  public RemoteConfigModuleFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call; reuse comes from the SingleCheck wrapper applied in
   * DaggerAppComponent.
   */
  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static RemoteConfigModuleFactory create(ServiceModule module) {
    return new RemoteConfigModuleFactory(module);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(
      ServiceModule instance) {
    // checkNotNull throws a NullPointerException if the module yields null, so RemoteConfigWrapper
    // never receives null from this path.
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = instance.provideRemoteConfig();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
    return remoteConfig;
  }
}
