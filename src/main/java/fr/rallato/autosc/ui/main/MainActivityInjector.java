/*
 * Gives a MainActivity its MainViewModelFactory through the package-visible viewModelFactory
 * field.
 */
package fr.rallato.autosc.ui.main;

public final class MainActivityInjector {
  public static void injectMainViewModelFactory(
      MainActivity instance, MainViewModel.MainViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
