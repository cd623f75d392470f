/*
 * Launches the target app when a Bluetooth connection-state broadcast reports a connected state.
 * Injection waits until then, so targetAppController stays unset for every other state.
 */
package fr.rallato.autosc.service

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fr.rallato.autosc.target.TargetAppController
import fr.rallato.autosc.util.ext.appComponent
import javax.inject.Inject

/** BroadcastReceiver to capture the Bluetooth connected device. */
class BluetoothConnectionReceiver : BroadcastReceiver() {

    @Inject lateinit var targetAppController: TargetAppController

    private fun Context.startTargetApp() {
        // Injection has to come first, because the lateinit field throws if it is read before
        // being set.
        appComponent.injectBluetoothConnectionReceiver(this@BluetoothConnectionReceiver)
        targetAppController.launchTargetApp()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // With no extras the value is null and matches no branch, so nothing happens.
        val value = intent.extras?.getInt(BluetoothAdapter.EXTRA_CONNECTION_STATE)
        when (value) {
            BluetoothAdapter.STATE_CONNECTED -> context.startTargetApp()
        }
    }
}
