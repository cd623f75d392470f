package fr.rallato.autosc.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import fr.rallato.autosc.prefs.PreferencesStore
import fr.rallato.autosc.util.ext.isMyServiceRunning
import fr.rallato.autosc.widget.WidgetUpdater

/**
 * Service manager easy to use in app to control the Jack core service.
 *
 * @property applicationContext Used context.
 * @property jackPrefs Jack preferences store.
 * @property widgetUpdater Auto start widget updater.
 */
class JackServiceManager(
    private val applicationContext: Context,
    private val jackPrefs: PreferencesStore,
    private val widgetUpdater: WidgetUpdater
) {

    private val serviceClass: Class<JackService> = JackService::class.java
    /**
     * A new Intent is built on every access.
     */
    private val serviceIntent: Intent get() = Intent(applicationContext, serviceClass)
    /**
     * Read once at construction, so later start or stop calls do not change isAutoStart for this
     * instance.
     */
    private val autoStart: Boolean = jackPrefs.isJackRunning()

    /** Whether Jack service running configured to start on boot or not? */
    val isAutoStart: Boolean get() = autoStart

    /** Is [JackService] running? */
    val isServiceRunning: Boolean get() = applicationContext.isMyServiceRunning(serviceClass.name)

    /** Start the [JackService] in foreground. */
    fun start() {
        // On API 26+ the service must call startForeground promptly; JackService does this in
        // onCreate.
        ContextCompat.startForegroundService(applicationContext, serviceIntent)

        // The flag records the request, not confirmation that the service started.
        jackPrefs.setJackRunning(true)
        // The widget is refreshed after the pref is written so it shows the new state.
        widgetUpdater.updateWidget(applicationContext)
    }

    /** Stop the [JackService]. */
    fun stop() {
        applicationContext.stopService(serviceIntent)

        jackPrefs.setJackRunning(false)
        widgetUpdater.updateWidget(applicationContext)
    }

    /**
     * Toggle the [JackService].
     *
     * @return Whether the service started or not.
     */
    fun toggle(): Boolean {
        // Decided by the actual running state, which can differ from the stored flag.
        return if (isServiceRunning) {
            stop()
            false
        } else {
            start()
            true
        }
    }
}
