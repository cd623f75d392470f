/*
 * Persists whether the jack feature is running as a boolean preference, and tolerates an older
 * string-typed value.
 */
package fr.rallato.autosc.prefs

import android.content.SharedPreferences

import androidx.core.content.edit

import fr.rallato.autosc.analytics.AnalyticsWrapper

class PreferencesStore(
    private val sharedPreferences: SharedPreferences,
    private val analyticsWrapper: AnalyticsWrapper
) {
    fun isJackRunning(): Boolean {
        // If the key holds a non-boolean, getBoolean throws. The catch then reads it as a string,
        // logs that value, and parses it, so "true" in any case gives true and any other text
        // gives false.
        return try {
            sharedPreferences.getBoolean("key_jack_running", false)
        } catch (e: Exception) {
            sharedPreferences.getString("key_jack_running", "unknonw")!!
                .also {
                    analyticsWrapper.logEvent("pref_string", mapOf("value" to it))
                }.toBoolean()


        }
    }

    fun setJackRunning(isRunning: Boolean) {
        sharedPreferences.edit {
            putBoolean("key_jack_running", isRunning)
        }
    }
}
