/*
 * Context helpers. appComponent goes through jackApplication, so both throw ClassCastException
 * unless the application context is a JackApplication. The other helpers query system managers or
 * build intents, and none of them share state.
 */
package fr.rallato.autosc.util.ext

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import fr.rallato.autosc.JackApplication
import fr.rallato.autosc.di.AppComponent

val Context.appComponent: AppComponent
    get() = jackApplication.appComponent

fun Context.isApplicationInstalled(uri: String): Boolean {
    return try {
        // The argument is used as a package name; an unknown one throws NameNotFoundException,
        // which becomes false.
        packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

val Context.jackApplication: JackApplication
    get() = this.applicationContext as JackApplication

fun Context.isMyServiceRunning(serviceClass: String): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        // Matches on the fully qualified class name, so callers must pass Class.name and not the
        // simple name.
        if (serviceClass == service.service.className) return true
    }
    return false
}

fun Context.playStore(packageName: String): Intent {
    val marketUri = Uri.parse("market://details?id=$packageName")
    val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).apply { setPackage("com.android.vending") }

    // Falls back to the web URL when no Play Store app resolves the market intent.
    return if (marketIntent.resolveActivity(packageManager) == null) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        Intent(Intent.ACTION_VIEW, uri)
    } else {
        marketIntent
    }
}

fun Context.toast(
    text: String,
    duration: Int = Toast.LENGTH_SHORT
) = Toast.makeText(this, text, duration).show()
