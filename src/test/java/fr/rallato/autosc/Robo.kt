/*
 * Shared helpers for the Robolectric tests. They reach the running JackApplication, drain the main
 * looper, and shape what the package manager and ActivityManager report about the target app and
 * JackService. They also read back preferences, analytics log lines and started services.
 */
package fr.rallato.autosc

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.preference.PreferenceManager
import fr.rallato.autosc.service.JackService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The app that TargetAppController launches. */
const val TARGET = "com.spotify.music"

/**
 * Casts to JackApplication, so a run with another application class fails here.
 */
val app get() = RuntimeEnvironment.getApplication() as JackApplication

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Installs the target app, with a launcher activity or without one. */
fun installTarget(launchable: Boolean = true) {
    val packages = shadowOf(app.packageManager)
    packages.installPackage(PackageInfo().apply {
        packageName = TARGET
        applicationInfo = ApplicationInfo().apply { packageName = TARGET }
    })
    if (launchable) {
        val main = ComponentName(TARGET, "$TARGET.Main")
        // The launcher activity is what lets the package manager produce a launch intent; without
        // it the target counts as installed but not launchable.
        packages.addActivityIfNotPresent(main)
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }
}

/** What ActivityManager lists as running: Robolectric's list is empty unless set. */
fun serviceRunning(running: Boolean) {
    val info = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, JackService::class.java) }
    // Each call replaces the whole list, so passing false clears a listing left by an earlier
    // call.
    shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(if (running) listOf(info) else emptyList())
}

fun preferences() = PreferenceManager.getDefaultSharedPreferences(app)

/** The analytics events logged under this name, as "name Bundle[{…}]". */
fun events(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("$name ") }

/**
 * Each call removes the service it returns from Robolectric's queue, and returns null when none is
 * left.
 */
fun startedService() = shadowOf(app).nextStartedService?.component?.className
