/*
 * Turns the install button click into opening the target app's store page, followed by an
 * analytics event. A nested factory hands it the controller and the analytics wrapper.
 */
package fr.rallato.autosc.ui.install

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.rallato.autosc.analytics.AnalyticsWrapper
import fr.rallato.autosc.target.TargetAppController

class InstallViewModel(
    private val targetAppController: TargetAppController,
    private val analyticsWrapper: AnalyticsWrapper
) : ViewModel() {
    fun onInstallClicked() {
        // openTargetAppInstall is marked MainThread, which the fragment's click listener
        // satisfies.
        targetAppController.openTargetAppInstall()
        analyticsWrapper.logEvent("install_button")
    }

    class ViewModelFactory(
        private val targetAppController: TargetAppController,
        private val analyticsWrapper: AnalyticsWrapper
    ) :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds InstallViewModel, so the factory must only be asked
         * for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return InstallViewModel(targetAppController, analyticsWrapper) as T
        }
    }
}
