/*
 * Holds the main screen state: the target app's install state, exposed read-only as status, and a
 * one-shot flag asking the activity to show the interstitial. The nested factory supplies the
 * controller, which ViewModelProvider cannot pass itself.
 */
package fr.rallato.autosc.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.rallato.autosc.target.AppState
import fr.rallato.autosc.target.AppStateLiveData
import fr.rallato.autosc.target.TargetAppController
import fr.rallato.autosc.util.SingleLiveEvent

/**
 * Le ViewModel de l'activité principale
 */
class MainViewModel(
    targetAppController: TargetAppController
) : ViewModel() {

  class MainViewModelFactory(
      private val targetAppController: TargetAppController
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return MainViewModel(targetAppController) as T
    }
  }

  val interstitialFlag: SingleLiveEvent<Boolean> = SingleLiveEvent()
  private val statusSource: AppStateLiveData = AppStateLiveData(targetAppController)
  val status: LiveData<AppState> = statusSource

  init {
    // Starts false, so observers see no request until showInterstitial sets it to true.
    interstitialFlag.value = false
  }

  fun showInterstitial() {
    interstitialFlag.value = true
  }
}
