package fr.rallato.autosc.service

import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.app.NotificationCompat
import fr.rallato.autosc.ui.main.MainActivity
import fr.rallato.autosp.R

/** Core service used to start the background receivers and auto start mode. */
class JackService : Service() {

    /**
     * Kept so onDestroy can unregister every receiver registered by this instance.
     */
    private val receivers = mutableMapOf<IntentFilter, BroadcastReceiver>()

    private fun registerReceivers() {
        // register broadcast receivers
        val localReceivers = mapOf(
            IntentFilter(Intent.ACTION_HEADSET_PLUG) to HeadsetPlugReceiver(),
            IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) to BluetoothConnectionReceiver(),
        )
        // onStartCommand can run several times per instance; the receivers are registered only on
        // the first call, so each broadcast reaches one of each.
        for ((filter, receiver) in localReceivers) {
            registerReceiver(receiver, filter)
        }
        receivers.putAll(localReceivers)
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Started through startForegroundService, so startForeground must be called soon after
     * creation.
     */
    override fun onCreate() {
        super.onCreate()

        val intent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
        // On API 26+ this notification shows only if a channel with this id exists.
        val builder = NotificationCompat
            .Builder(this, "133113")
            .apply {
                setSmallIcon(R.drawable.ic_small_headphone)
                setContentTitle(getString(R.string.APP_activated, getString(R.string.application_name)))
                setContentText(getString(R.string.plug_your_earphones_to_launch_APP, getString(R.string.dest_app)))
                setContentIntent(pendingIntent)
            }

        // keep the service in foreground using a notification
        // access to main activity when click on notification too
        startForeground(1337, builder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every stored receiver is unregistered before the map is cleared.
        for (value in receivers.values) {
            unregisterReceiver(value)
        }
        receivers.clear()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (receivers.isEmpty()) registerReceivers()
        // START_STICKY restarts the service after it is killed, with a null intent, which is
        // ignored here.
        return START_STICKY
    }

}
