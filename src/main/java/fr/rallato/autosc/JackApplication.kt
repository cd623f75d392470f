/*
 * Sets up process-wide services when the app starts. The Dagger graph is built lazily on first
 * access to appComponent. onCreate starts the ads SDK and registers two notification channels.
 * attachBaseContext installs MultiDex before onCreate runs.
 */
package fr.rallato.autosc

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.multidex.MultiDex

import com.google.android.gms.ads.MobileAds

import fr.rallato.autosc.di.AppComponent
import fr.rallato.autosc.di.DaggerAppComponent
import fr.rallato.autosp.R

/**
 * Configure DI, Ads and notification channels
 */
class JackApplication : Application() {
    /**
     * The lazy delegate builds the component once, on first access, so the same graph is shared by
     * every caller for the life of the process.
     */
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.factory().create(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Init Ads
        MobileAds.initialize(applicationContext, AdsInitListener)
        createNotificationChannels()
    }

    private fun createForegroundChannel(){
        // NotificationChannel exists only from API 26 (O), so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val name = getString(R.string.foreground_service_notification_channel_name)
        val description = getString(R.string.foreground_service_notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_NONE
        // The literal id is the only link between this channel and the notifications posted on it,
        // so any code that posts to it must use the same string.
        val channel = NotificationChannel(
            "133113",
            name, importance
        ).apply {
            setDescription(description)
            enableVibration(false)
        }
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
    /**
     * Unlike the foreground channel, this one uses high importance with vibration enabled.
     */
    private fun createNoDestinationChannel(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val name = getString(R.string.no_dest_app_channel_name)
        val description = getString(R.string.no_dest_app_channel_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            "42352",
            name, importance
        ).apply {
            setDescription(description)
            enableVibration(true)
        }
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
    /**
     * Re-registering an existing channel id on each start does not create a duplicate.
     */
    private fun createNotificationChannels(){
        createForegroundChannel()
        createNoDestinationChannel()
    }
    /**
     * MultiDex must be installed here, before onCreate and before any class from a secondary dex
     * file is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
