/*
 * Home-screen widget receiver that hands all its work to WidgetUpdater. Injection runs in each
 * callback because the system creates the receiver, so the field would otherwise be unset.
 */
package fr.rallato.autosc.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import fr.rallato.autosc.util.ext.appComponent
import javax.inject.Inject

/**
 * Widget AutoStart
 */
class WidgetAutoStart : AppWidgetProvider() {

  @Inject lateinit var widgetAutoStartDelegate: WidgetUpdater

  override fun onReceive(context: Context, intent: Intent) {
    context.appComponent.injectWidget(this)

    widgetAutoStartDelegate.handleClick(context, intent)
    // Called after the click handling, so standard widget broadcasts still reach onUpdate.
    super.onReceive(context, intent)
  }

  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager,
                        appWidgetIds: IntArray) {
    context.appComponent.injectWidget(this)
    widgetAutoStartDelegate.updateWidget(context)
  }

}
