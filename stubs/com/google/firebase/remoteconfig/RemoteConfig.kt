// Stand-in for Firebase Remote Config, which no registry here serves. With no server to fetch
// from, values come from the defaults set, as the real one answers before its first fetch.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()

    var configSettings: FirebaseRemoteConfigSettings? = null
        private set

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults.clear()
        this.defaults.putAll(defaults)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        configSettings = settings
    }

    /**
     * Only "true", in any case, gives true here, unlike the SDK, which also takes "1", "yes" or
     * "on".
     */
    fun getBoolean(key: String) = defaults[key]?.toString().toBoolean()

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        fun getInstance() = shared
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) =
            apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
