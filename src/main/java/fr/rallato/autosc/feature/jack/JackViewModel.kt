/*
 * Holds the on or off state of the service reached through JackServiceManager and logs each toggle
 * to analytics. state is refreshed from the manager whenever it gains an active observer and after
 * every toggle. toggleEvents republishes the current state only when emitState is called.
 */
package fr.rallato.autosc.feature.jack

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import fr.rallato.autosc.analytics.AnalyticsWrapper
import fr.rallato.autosc.service.JackServiceManager
import fr.rallato.autosc.util.SingleLiveEvent

class JackViewModel(
    private val jackServiceManager: JackServiceManager,
    private val analyticsWrapper: AnalyticsWrapper
) : ViewModel() {
    
    // Re-reads the service state whenever the live data gets observed again
    private val stateSource = object : MutableLiveData<Boolean>() {
        override fun onActive() {
            super.onActive()
            syncState()
        }
    }
    val state: LiveData<Boolean> = stateSource
    
    private val toggleEvent = SingleLiveEvent<Boolean>()
    val toggleEvents: LiveData<Boolean> = toggleEvent
    
    private fun trackToggle(enabled: Boolean) {
        analyticsWrapper.logEvent("autostart_button", mapOf("state" to if (enabled) "start" else "stop"))
    }
    
    private fun syncState() {
        val isRunning = jackServiceManager.isServiceRunning
        // Setting the value only when it changes avoids pushing an identical value to observers,
        // which would run setStatus again.
        if (stateSource.value != isRunning) {
            stateSource.value = isRunning
        }
    }
    
    fun toggle() {
        // The Boolean returned by toggle is what gets logged: true logs state=start, false logs
        // state=stop. The displayed state is read again from isServiceRunning instead.
        val isRunning = jackServiceManager.toggle()
        syncState()
        trackToggle(isRunning)
    }
    
    fun emitState() {
        // Copies whatever state holds at that moment, so the value is null if syncState has not
        // run yet.
        toggleEvent.value = stateSource.value
    }
    
    class Factory(
        private val jackServiceManager: JackServiceManager,
        private val analyticsWrapper: AnalyticsWrapper
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored. This factory always builds a JackViewModel from the two
         * dependencies it was given.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return JackViewModel(
                jackServiceManager = jackServiceManager,
                analyticsWrapper = analyticsWrapper
            ) as T
        }
    }
}
