/*
 * Configures Firebase Remote Config as soon as it is constructed and exposes the banner flag.
 */
package fr.rallato.autosc.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigWrapper(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {
    init {
        configure()
    }

    private fun configure() {
        // The false default keeps banners off until a fetched value has been activated.
        firebaseRemoteConfig.setDefaultsAsync(mapOf(
            "display_banner" to false
        ))
        // 86400 seconds is 24 hours.
        firebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().apply {
            // sync every 24h
            setMinimumFetchIntervalInSeconds(86400L)
        }.build())
    }

    fun isBannerEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("display_banner")
    }
}
