/*
 * Supplies Firebase clients and Android system services to the application graph. None of the
 * providers is scoped, so each injection calls the method again. The Firebase getInstance calls
 * return the shared default instance each time, and the enable flags are simply reapplied.
 */
package fr.rallato.autosc.di

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.telephony.TelephonyManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.Module
import dagger.Provides

@Module
class ServiceModule {
    /**
     * Every call also switches analytics collection on.
     */
    @SuppressLint("MissingPermission")
    @Provides
    fun provideFirebaseAnalytics(applicationContext: Context): FirebaseAnalytics {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        return firebaseAnalytics
    }

    @Provides
    fun provideCrashlytics(): FirebaseCrashlytics {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
        return firebaseCrashlytics
    }

    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * The casts rely on each system service name returning the matching manager type.
     */
    @Provides
    fun provideNotificationManager(applicationContext: Context): NotificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Reads the app's default preferences file, the one PreferencesStore uses for its flag.
     */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    fun provideTelephonyManager(applicationContext: Context): TelephonyManager {
        return applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

}
