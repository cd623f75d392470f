/*
 * Supplies InstallViewModel.ViewModelFactory objects. Each get() pulls a TargetAppController and
 * an AnalyticsWrapper from the providers that create() captured, and wraps them in a new factory
 * that InstallFragmentInjector then hands to the install fragment.
 */
package fr.rallato.autosc.screen.install;

import dagger.internal.Factory;
import fr.rallato.autosc.analytics.AnalyticsWrapper;
import fr.rallato.autosc.target.TargetAppController;
import fr.rallato.autosc.ui.install.InstallViewModel;
import javax.inject.Provider;

public final class InstallViewModelFactoryFactory implements Factory<InstallViewModel.ViewModelFactory> {
  private final Provider<TargetAppController> targetAppControllerProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public InstallViewModelFactoryFactory(
      Provider<TargetAppController> targetAppControllerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.targetAppControllerProvider = targetAppControllerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  @Override
  public InstallViewModel.ViewModelFactory get() {
    // Nothing is cached here: two get() calls give two view-model factories, which share
    // collaborators only if the providers return the same ones.
    return new InstallViewModel.ViewModelFactory(
        targetAppControllerProvider.get(), analyticsWrapperProvider.get());
  }

  public static InstallViewModelFactoryFactory create(
      Provider<TargetAppController> targetAppControllerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new InstallViewModelFactoryFactory(
        targetAppControllerProvider, analyticsWrapperProvider);
  }
}
