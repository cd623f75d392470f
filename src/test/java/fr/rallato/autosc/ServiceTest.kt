/*
 * Robolectric tests of JackService and the receivers that launch the target app. They cover the
 * foreground notification and receiver registration, and what a headset plug or a Bluetooth
 * connection posts or starts depending on whether the target is installed and launchable. They
 * also cover the direct start below Android P and the cases where nothing happens.
 */
package fr.rallato.autosc

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import fr.rallato.autosc.service.BluetoothConnectionReceiver
import fr.rallato.autosc.service.HeadsetPlugReceiver
import fr.rallato.autosc.service.JackService
import fr.rallato.autosc.target.NoLaunchIntentException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ServiceTest {
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * startCommand(0, 1) runs after create() and passes no flags and start id 1.
     */
    private fun startService() = Robolectric.buildService(JackService::class.java).create().startCommand(0, 1)

    /**
     * A null state leaves the extra out, so an intent that lacks it can be tested.
     */
    private fun plugged(state: Int? = 1) =
        Intent(Intent.ACTION_HEADSET_PLUG).apply { if (state != null) putExtra("state", state) }

    private fun bluetooth(state: Int) =
        Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, state)

    /** The receivers that JackService registers, beside those of the manifest. */
    private fun receivers() = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass }
        .filter { it == HeadsetPlugReceiver::class.java || it == BluetoothConnectionReceiver::class.java }

    @Test
    fun serviceGoesForegroundWithReceivers() {
        val service = startService()
        val shadow = shadowOf(service.get())
        // The foreground notification has id 1337 and uses channel 133113, the silent channel that
        // AppTest checks.
        assertEquals(1337, shadow.lastForegroundNotificationId)
        assertEquals("133113", shadow.lastForegroundNotification.channelId)
        assertEquals(setOf(HeadsetPlugReceiver::class.java, BluetoothConnectionReceiver::class.java), receivers().toSet())
        // The size check catches a receiver registered twice, which the set comparison would hide.
        assertEquals(2, receivers().size)
        service.destroy()
        assertTrue(receivers().isEmpty())
    }

    @Test
    fun pluggedEarphonesPostFullScreenLaunch() {
        installTarget()
        startService()
        app.sendBroadcast(plugged())
        idle()
        // On the test's default SDK, a plug posts notification 18412654 with a full-screen intent
        // on the high-importance channel 42352 instead of starting the target.
        val launch = notifications.getNotification(18412654)
        assertNotNull(launch.fullScreenIntent)
        assertEquals("42352", launch.channelId)
        assertEquals(1, events("notif_target").size)
    }

    @Test
    fun bluetoothConnectionWithoutTargetPostsStoreLink() {
        startService()
        app.sendBroadcast(bluetooth(BluetoothAdapter.STATE_CONNECTED))
        idle()
        // With no target installed, notification 334 points to the web store page for TARGET.
        val missing = notifications.getNotification(334)
        assertEquals(
            "https://play.google.com/store/apps/details?id=$TARGET",
            shadowOf(missing.contentIntent).savedIntent.dataString
        )
        assertEquals(1, events("launch_target_no_dest").size)
    }

    @Test
    fun targetWithoutLaunchIntentIsReportedAsMissing() {
        installTarget(launchable = false)
        // A new receiver is called directly, without the service or a registered broadcast.
        HeadsetPlugReceiver().onReceive(app, plugged())
        assertNotNull(notifications.getNotification(334))
        // Installed but not launchable is treated like missing: the same notification 334, plus
        // one NoLaunchIntentException recorded under the FirebaseCrashlytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").single().throwable is NoLaunchIntentException)
    }

    @Test
    fun beforeAndroidPTargetStartsDirectly() {
        installTarget()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to O_MR1 through reflection and restored in finally, so a failing
        // receiver cannot leave the wrong SDK level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.O_MR1)
        try {
            HeadsetPlugReceiver().onReceive(app, plugged())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // Below P the target's activity starts at once and no notification is posted.
        assertEquals(TARGET, shadowOf(app).nextStartedActivity.component!!.packageName)
        assertEquals(1, events("launch_target").size)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun nothingLaunchesDuringCallsOrOnOtherBroadcasts() {
        installTarget()
        // An off-hook call blocks the launch; the state is reset before the other cases so each of
        // them is tested on its own.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        HeadsetPlugReceiver().onReceive(app, plugged())
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_IDLE)
        // Unplugging (state 0), a plug without a state, and another action carrying state 1 must
        // all be ignored.
        for (intent in listOf(plugged(0), plugged(null), Intent(Intent.ACTION_POWER_CONNECTED).putExtra("state", 1))) {
            HeadsetPlugReceiver().onReceive(app, intent)
        }
        // Only STATE_CONNECTED counts; connecting, disconnected and a missing state are ignored.
        for (state in listOf(BluetoothAdapter.STATE_CONNECTING, BluetoothAdapter.STATE_DISCONNECTED)) {
            BluetoothConnectionReceiver().onReceive(app, bluetooth(state))
        }
        BluetoothConnectionReceiver().onReceive(app, Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))
        assertTrue(notifications.allNotifications.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty())
    }
}
