/*
 * The method named for WidgetUpdater fills the widget's widgetAutoStartDelegate field with the
 * given updater.
 */
package fr.rallato.autosc.widget;

public final class WidgetAutoStartInjector {
  public static void injectWidgetUpdater(
      WidgetAutoStart instance, WidgetUpdater widgetAutoStartDelegate) {
    instance.widgetAutoStartDelegate = widgetAutoStartDelegate;
  }
}
