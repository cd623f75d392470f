/*
 * Hosts the main screen. It injects itself through a per-activity component, sets up the toolbar,
 * and swaps the container fragment whenever the view model publishes a new app state. At startup
 * it loads an interstitial ad; the load callback raises a one-shot flag in the view model, and the
 * flag's observer shows the ad. The options menu opens a web page in WebViewActivity.
 */
package fr.rallato.autosc.ui.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import fr.rallato.autosc.di.MainComponent
import fr.rallato.autosc.ui.install.InstallFragment
import fr.rallato.autosc.feature.jack.JackFragment
import fr.rallato.autosc.target.AppState
import fr.rallato.autosc.ui.web.WebViewActivity
import fr.rallato.autosc.util.ext.appComponent
import fr.rallato.autosc.util.ext.observeNotNull
import fr.rallato.autosp.R
import javax.inject.Inject

/**
 * Activity principale
 */
class MainActivity : AppCompatActivity() {

  @Inject lateinit var viewModelFactory: MainViewModel.MainViewModelFactory

  /**
   * Built lazily on first access from the application component, with this activity passed to its
   * factory.
   */
  val mainComponent: MainComponent by lazy { appComponent.mainComponentFactory().create(this) }
  private val adInterstitial: InterstitialAd by lazy { InterstitialAd(this) }
  private val viewModel: MainViewModel by viewModels { viewModelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Must run before the first read of viewModel, because the viewModels delegate calls
    // viewModelFactory, a lateinit property that throws while unset.
    mainComponent.injectMainActivity(this)
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_main)
    // The title is blanked so the toolbar shows no text.
    findViewById<Toolbar>(R.id.toolbar)
      .apply { title = "" }
      .also { setSupportActionBar(it) }

    // The initial false value shows nothing; only a true set by showInterstitial shows the ad.
    viewModel.interstitialFlag.observeNotNull(this) {
      if (it)
        adInterstitial.show()
    }

    viewModel.status.observeNotNull(this) {
      // Each emitted state replaces the whole fragment. LiveData delivers the current state again
      // to a new observer, for example after rotation, so the fragment is rebuilt then too.
      supportFragmentManager.beginTransaction()
        .apply { 
          replace(R.id.container, it.buildFragment())
          commit() 
        }
    }

    loadInterstitialAd()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.privacy_policy, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.policy -> {
        WebViewActivity.Navigator.open(this, "https://privacy-policy.example/home")
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Installed maps to JackFragment and NotInstalled maps to InstallFragment.
   */
  private fun AppState.buildFragment(): Fragment =
      when (this) {
        AppState.Installed -> JackFragment.newInstance()
        AppState.NotInstalled -> InstallFragment.newInstance()
      }

  private fun loadInterstitialAd() {
    adInterstitial.apply {
      adUnitId = getString(R.string.admob_unit_id_interstitial)
      loadAd(AdRequest.Builder().build())
      // Calling back onAdLoaded sets the view model flag, which the observer in onCreate turns into
      // the show call.
      adListener = object : AdListener() {
        override fun onAdLoaded() {
          super.onAdLoaded()

          viewModel.showInterstitial()
        }
      }
    }
  }

}
