/*
 * Reacts to the wired headset plug broadcast. A state of 1 injects the controller and launches the
 * target app. A state of 0, or any other value, is only logged under the "jack" tag.
 */
package fr.rallato.autosc.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import fr.rallato.autosc.target.TargetAppController
import fr.rallato.autosc.util.ext.appComponent
import javax.inject.Inject

/** BroadcastReceiver to capture the "wired" headset state. */
class HeadsetPlugReceiver : BroadcastReceiver() {

    @Inject lateinit var targetAppController: TargetAppController

    private fun Context.startTargetApp() {
        // Injection runs just before use, because the lateinit field is read on the next line.
        appComponent.injectHeadsetPlugReceiver(this@HeadsetPlugReceiver)
        targetAppController.launchTargetApp()
    }
    private val TAG = "jack"

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_HEADSET_PLUG != intent.action) return
        // A missing "state" extra gives -1, which falls to the else branch and is only logged.
        val state = intent.getIntExtra("state", -1)
        when (state) {
            0 -> Log.d(TAG, "Headset is unplugged")
            1 -> {
                Log.d(TAG, "Headset is plugged")
                context.startTargetApp()
            }
            else -> Log.d(TAG, "I have no idea what the headset state is")
        }
    }
}
