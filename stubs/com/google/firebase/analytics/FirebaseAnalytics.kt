// Stand-in for Firebase Analytics, which no registry here serves: it writes each event to the
// Android log (tag FirebaseAnalytics) while collection is on, and sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private var collectionEnabled = true

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) Log.i("FirebaseAnalytics", "$name $params")
    }

    companion object {
        private val shared by lazy { FirebaseAnalytics() }

        /**
         * The context is ignored, unlike the SDK, which uses it to create its instance.
         */
        fun getInstance(context: Context) = shared
    }
}
