/*
 * Dagger factory producing RemoteConfigWrapper objects around a FirebaseRemoteConfig; get resolves
 * the single provider given to create and passes the result to newInstance.
 */
package fr.rallato.autosc.config;

import javax.inject.Provider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

public final class SettingsRepositoryFactory implements Factory<RemoteConfigWrapper> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public SettingsRepositoryFactory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  /**
   * No caching here: each call constructs a new wrapper, and sharing one depends on the
   * DoubleCheck provider in DaggerAppComponent.
   */
  @Override
  public RemoteConfigWrapper get() {
    return newInstance(firebaseRemoteConfigProvider.get());
  }

  public static SettingsRepositoryFactory create(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new SettingsRepositoryFactory(firebaseRemoteConfigProvider);
  }

  public static RemoteConfigWrapper newInstance(FirebaseRemoteConfig firebaseRemoteConfig) {
    return new RemoteConfigWrapper(firebaseRemoteConfig);
  }
}
