package fr.rallato.autosc.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fr.rallato.autosc.prefs.PreferencesStore
import fr.rallato.autosc.util.ext.appComponent
import javax.inject.Inject

/** BroadcastReceiver to handle the device boot completed to enable auto start. */
class JackBootReceiver : BroadcastReceiver() {

    @Inject lateinit var jackServiceManager: JackServiceManager
    @Inject lateinit var jackPrefs: PreferencesStore

    override fun onReceive(context: Context, intent: Intent) {
        // do nothing if action != boot completed
        if (Intent.ACTION_BOOT_COMPLETED != intent.action) return

        // Injection happens only after the action check; the lateinit fields are unset before
        // this.
        context.appComponent.injectBootReceiver(this)

        // do nothing if auto start not enabled
        if (!jackServiceManager.isAutoStart) return

        // isAutoStart is the stored running flag, so a service left running before reboot is
        // restarted.
        jackServiceManager.start()
    }
}
