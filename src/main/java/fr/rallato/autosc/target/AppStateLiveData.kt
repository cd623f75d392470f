/*
 * Re-checks through TargetAppController whether the target app is installed each time this
 * LiveData becomes active, and publishes Installed or NotInstalled.
 */
package fr.rallato.autosc.target

import androidx.lifecycle.LiveData

class AppStateLiveData(private val targetAppController: TargetAppController) : LiveData<AppState>() {

    override fun onActive() {
        super.onActive()

        val newVal = when (targetAppController.isTargetAppInstalled()) {
            true -> AppState.Installed
            else -> AppState.NotInstalled
        }

        // Assigning only on a change keeps observers from getting the same state again. The first
        // activation always assigns, because value starts as null.
        if (value != newVal) {
            value = newVal
        }
    }
}
