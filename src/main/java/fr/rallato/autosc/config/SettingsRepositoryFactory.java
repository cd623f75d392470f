package fr.rallato.autosc.config;

import com.google.firebase.remoteconfig.g_2;

import d.b.c_2;

public final class SettingsRepositoryFactory implements c_2<RemoteConfigWrapper> {
  private final f.a.a<g_2> firebaseRemoteConfigProvider;

  public SettingsRepositoryFactory(f.a.a<g_2> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RemoteConfigWrapper get() {
    return newInstance(firebaseRemoteConfigProvider.get());
  }

  public static SettingsRepositoryFactory create(f.a.a<g_2> firebaseRemoteConfigProvider) {
    return new SettingsRepositoryFactory(firebaseRemoteConfigProvider);
  }

  public static RemoteConfigWrapper newInstance(g_2 firebaseRemoteConfig) {
    return new RemoteConfigWrapper(firebaseRemoteConfig);
  }
}
