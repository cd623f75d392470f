// Stand-in for Firebase Crashlytics, which no registry here serves: it writes each recorded
// exception to the Android log (tag FirebaseCrashlytics) while collection is on, and sends nothing.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    /**
     * This is held in memory only, unlike the SDK, which keeps the setting across app launches.
     */
    private var collectionEnabled = true

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) Log.w("FirebaseCrashlytics", "recordException", throwable)
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        fun getInstance() = shared
    }
}
