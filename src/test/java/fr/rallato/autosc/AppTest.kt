/*
 * Robolectric tests of app-wide behaviour: the notification channels and component made at start,
 * the boot receiver restarting JackService from the stored running flag, the remote config that
 * MainActivity applies, the ExperimentConfig message and SingleLiveEvent delivery. The helpers
 * come from Robo.kt: preferences() writes the flag, idle() drains the main looper, and
 * startedService() and events() read back what the app did.
 */
package fr.rallato.autosc

import android.app.NotificationManager
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.experiment.ExperimentConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.rallato.autosc.service.JackService
import fr.rallato.autosc.ui.main.MainActivity
import fr.rallato.autosc.util.SingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun appStartCreatesChannelsAndGraph() {
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Channel 133113 carries the foreground service notification (see ServiceTest) and is
        // silent; 42352 carries the full-screen launch and must be high importance.
        assertEquals(NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel("133113").importance)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("42352").importance)
        // Two reads return the same object, so the component is built once and kept.
        assertSame(app.appComponent, app.appComponent)
    }

    @Test
    fun bootStartsServiceThatWasRunning() {
        // commit() writes synchronously, so the flag is stored before the broadcast arrives;
        // idle() then lets the receiver's queued work run.
        preferences().edit().putBoolean("key_jack_running", true).commit()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertEquals(JackService::class.java.name, startedService())
    }

    @Test
    fun runningFlagFallsBackToStoredString() {
        // A String "true" under the boolean key still counts as running, and the mismatch is
        // reported as one pref_string event carrying the stored value.
        preferences().edit().putString("key_jack_running", "true").commit()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertEquals(JackService::class.java.name, startedService())
        assertEquals(listOf("pref_string Bundle[{value=true}]"), events("pref_string"))
    }

    @Test
    fun bootStartsNothingOnOtherActionsOrFalseFlag() {
        preferences().edit().putBoolean("key_jack_running", true).commit()
        // startedService() consumes what it returns, so null means the broadcast just sent started
        // nothing.
        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        idle()
        assertNull(startedService())
        preferences().edit().putBoolean("key_jack_running", false).commit()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertNull(startedService())
        assertTrue(events("pref_string").isEmpty())
    }

    @Test
    fun remoteConfigTurnsBannersOffAndFetchesDaily() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf("display_banner" to true))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // MainActivity's setup leaves display_banner false even though a true default was set
        // first.
        assertFalse(remoteConfig.getBoolean("display_banner"))
        // 86400 seconds is 24 × 3600, so config is fetched at most once a day.
        assertEquals(86400L, remoteConfig.configSettings!!.minimumFetchIntervalInSeconds)
    }

    @Test
    fun experimentConfigRunsOnProtobufLite() {
        // DEFAULT_INSTANCE is a private static field, so it is read through reflection.
        val field = ExperimentConfig::class.java.getDeclaredField("DEFAULT_INSTANCE").apply { isAccessible = true }
        val config = field.get(null) as ExperimentConfig
        assertSame(config, config.defaultInstanceForType)
        assertTrue(config.isInitialized)
        assertSame(config.parserForType, config.parserForType)
        assertTrue(config.newBuilderForType() is ExperimentConfig.Builder)
    }

    @Test
    fun singleLiveEventDeliversEachValueOnce() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val event = SingleLiveEvent<Int>()
        val seen = mutableListOf<Int>()
        // Two observers watch the same event, and each value must reach only one of them.
        event.observe(owner) { seen += it }
        event.observe(owner) { seen += it }
        event.value = 1
        // Cycling the lifecycle makes both observers inactive and then active again; 1 must not be
        // delivered a second time.
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED
        event.value = 2
        // [1, 2] means one delivery per value, with no second observer and no replay.
        assertEquals(listOf(1, 2), seen)
    }
}
