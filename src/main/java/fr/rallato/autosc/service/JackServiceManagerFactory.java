/*
 * Builds a JackServiceManager from a Context, the PreferencesStore and a WidgetUpdater. Each get()
 * calls all three providers at once, so a WidgetUpdater is built whenever a manager is. That only
 * works because WidgetUpdaterFactory takes its JackServiceManager lazily instead of asking for it
 * straight away.
 */
package fr.rallato.autosc.service;

import android.content.Context;
import dagger.internal.Factory;
import fr.rallato.autosc.prefs.PreferencesStore;
import fr.rallato.autosc.widget.WidgetUpdater;
import javax.inject.Provider;

public final class JackServiceManagerFactory implements Factory<JackServiceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesStore> jackPrefsProvider;

  private final Provider<WidgetUpdater> widgetUpdaterProvider;

  public JackServiceManagerFactory(
      Provider<Context> contextProvider,
      Provider<PreferencesStore> jackPrefsProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    this.contextProvider = contextProvider;
    this.jackPrefsProvider = jackPrefsProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  @Override
  public JackServiceManager get() {
    // A new manager comes out of every call; any sharing depends on how the providers are scoped.
    return new JackServiceManager(
        contextProvider.get(), jackPrefsProvider.get(), widgetUpdaterProvider.get());
  }

  public static JackServiceManagerFactory create(
      Provider<Context> contextProvider,
      Provider<PreferencesStore> jackPrefsProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    return new JackServiceManagerFactory(contextProvider, jackPrefsProvider, widgetUpdaterProvider);
  }
}
