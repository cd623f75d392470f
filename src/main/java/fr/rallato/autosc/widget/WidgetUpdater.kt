/*
 * Drives the home-screen widget. updateWidget points the button at a WIDGET_BUTTON broadcast back
 * to WidgetAutoStart and picks its icon from whether the service is running. handleClick answers
 * that broadcast by toggling the service and showing a toast. Wrapping JackServiceManager in Lazy
 * defers creating it until a click or update first needs it.
 */
package fr.rallato.autosc.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import dagger.Lazy
import fr.rallato.autosc.service.JackServiceManager
import fr.rallato.autosc.util.ext.toast
import fr.rallato.autosp.R

/**
 * Classe de gestion du widget
 */
class WidgetUpdater(private val jackServiceManager: Lazy<JackServiceManager>) {

  fun handleClick(context: Context, intent: Intent) {
    // Any other action, such as a standard widget update, is ignored here.
    if (intent.action == WIDGET_BUTTON) {
      // A true result picks the enable message, and false picks the disable one; both are
      // formatted with the application name.
      val started = jackServiceManager.get().toggle()

      val notice = context.getString(
          if (started)
            R.string.autostart_sc_enable
          else
            R.string.autostart_sc_disable,
          context.getString(R.string.application_name))

      context.toast(notice)
    }
  }
    
  /**
   * Mets à jour le Widget déployé sur le bureau
   */
  fun updateWidget(context: Context) {
    val buttonIntent = Intent(context, WidgetAutoStart::class.java).apply {
      action = WIDGET_BUTTON
    }

    // Request code 0 with FLAG_UPDATE_CURRENT makes every update reuse one PendingIntent instead
    // of creating new ones.
    val buttonPendingIntent = PendingIntent.getBroadcast(
        context, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT)

    val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_autostart).apply {
      setOnClickPendingIntent(R.id.butWidget, buttonPendingIntent)

      setImageViewBitmap(
          R.id.butWidget,
          BitmapFactory.decodeResource(
              context.resources,
              when (jackServiceManager.get().isServiceRunning) {
                true -> R.drawable.ic_enable
                false -> R.drawable.ic_disable
              })

      )
    }
    // Ensuite on met à jour le Widget !
    val theWidget = ComponentName(context, WidgetAutoStart::class.java)
    // Updating by ComponentName applies these views to every placed instance of this widget.
    AppWidgetManager.getInstance(context).updateAppWidget(theWidget, remoteViews)
  }

  companion object {
    private const val WIDGET_BUTTON = "autostartsc_appwidget_click_action"
  }

}
