/*
 * Supplies JackViewModel.Factory objects built from a JackServiceManager and an AnalyticsWrapper,
 * which JackFragmentInjector then places on the Jack screen. create() stores the providers without
 * calling them. Every get() calls each provider once and returns a new factory, so the service
 * manager is resolved when a factory is asked for, not when the providers are wired.
 */
package fr.rallato.autosc.screen.jack;

import dagger.internal.Factory;
import fr.rallato.autosc.analytics.AnalyticsWrapper;
import fr.rallato.autosc.feature.jack.JackViewModel;
import fr.rallato.autosc.service.JackServiceManager;
import javax.inject.Provider;

public final class JackViewModelFactoryFactory implements Factory<JackViewModel.Factory> {
  private final Provider<JackServiceManager> jackServiceManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public JackViewModelFactoryFactory(
      Provider<JackServiceManager> jackServiceManagerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.jackServiceManagerProvider = jackServiceManagerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  @Override
  public JackViewModel.Factory get() {
    return new JackViewModel.Factory(jackServiceManagerProvider.get(), analyticsWrapperProvider.get());
  }

  public static JackViewModelFactoryFactory create(
      Provider<JackServiceManager> jackServiceManagerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new JackViewModelFactoryFactory(jackServiceManagerProvider, analyticsWrapperProvider);
  }
}
