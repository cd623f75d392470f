/*
 * Thin facade over Firebase: analytics events go to FirebaseAnalytics and exceptions go to
 * Crashlytics.
 */
package fr.rallato.autosc.analytics

import android.annotation.SuppressLint
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AnalyticsWrapper(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseCrashlytics: FirebaseCrashlytics
) {
    @SuppressLint("MissingPermission")
    fun logEvent(eventName: String, data: Map<String, String>? = null) {
        // A null or empty map still logs the event, with an empty Bundle. Every value is stored as
        // a string.
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            data?.entries?.forEach {
                putString(it.key, it.value)
            }
        })
    }

    fun logException(exception: Exception) {
        firebaseCrashlytics.recordException(exception)
    }
}
