/*
 * Builds a WidgetUpdater around a lazily resolved JackServiceManager. JackServiceManagerFactory
 * asks for a WidgetUpdater in every get(), so when the two factories are wired to each other an
 * eager call here would make them build each other without end. DoubleCheck.lazy delays that call
 * until the updater first uses the manager.
 */
package fr.rallato.autosc.widget;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import fr.rallato.autosc.service.JackServiceManager;
import javax.inject.Provider;

public final class WidgetUpdaterFactory implements Factory<WidgetUpdater> {
  private final Provider<JackServiceManager> jackServiceManagerProvider;

  public WidgetUpdaterFactory(
      Provider<JackServiceManager> jackServiceManagerProvider) {
    this.jackServiceManagerProvider = jackServiceManagerProvider;
  }

  @Override
  public WidgetUpdater get() {
    return new WidgetUpdater(DoubleCheck.lazy(jackServiceManagerProvider));
  }

  public static WidgetUpdaterFactory create(
      Provider<JackServiceManager> jackServiceManagerProvider) {
    return new WidgetUpdaterFactory(jackServiceManagerProvider);
  }
}
