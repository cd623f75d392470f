/*
 * Supplies MainViewModel.MainViewModelFactory objects that wrap a TargetAppController. create()
 * keeps the provider, and each get() asks it for a controller and returns a new factory, which
 * MainActivityInjector then sets on the activity.
 */
package fr.rallato.autosc.ui.main;

import dagger.internal.Factory;
import fr.rallato.autosc.target.TargetAppController;
import javax.inject.Provider;

public final class MainViewModelFactoryFactory
    implements Factory<MainViewModel.MainViewModelFactory> {
  private final Provider<TargetAppController> targetAppControllerProvider;

  public MainViewModelFactoryFactory(
      Provider<TargetAppController> targetAppControllerProvider) {
    this.targetAppControllerProvider = targetAppControllerProvider;
  }

  @Override
  public MainViewModel.MainViewModelFactory get() {
    return new MainViewModel.MainViewModelFactory(targetAppControllerProvider.get());
  }

  public static MainViewModelFactoryFactory create(
      Provider<TargetAppController> targetAppControllerProvider) {
    return new MainViewModelFactoryFactory(targetAppControllerProvider);
  }
}
