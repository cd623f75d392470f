/*
 * Robolectric tests of MainActivity's screens: the fragment chosen for the target app's install
 * state, the privacy policy web view, the install button's store links, the Jack button that
 * starts and stops JackService, and banners driven by remote config. Each test launches the
 * activity with launch(), changes the environment with Robo.kt helpers such as installTarget() and
 * serviceRunning(), and then calls comeBack() so the screen reads the new state on resume.
 */
package fr.rallato.autosc

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.rallato.autosc.feature.jack.JackFragment
import fr.rallato.autosc.service.JackService
import fr.rallato.autosc.ui.install.InstallFragment
import fr.rallato.autosc.ui.main.MainActivity
import fr.rallato.autosc.ui.web.LollipopFixedWebView
import fr.rallato.autosc.ui.web.WebViewActivity
import fr.rallato.autosp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * setup() drives the activity from create through resume; idle() then runs what those steps
     * posted to the main looper.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Leaves the screen and comes back, as when the user returns to the app. */
    private fun ActivityController<MainActivity>.comeBack() = apply { pause().stop().start().resume(); idle() }

    /**
     * The fragment currently in R.id.container; the !! fails the test if none is there.
     */
    private val ActivityController<MainActivity>.screen get() = get().supportFragmentManager.findFragmentById(R.id.container)!!

    private fun ActivityController<MainActivity>.text(id: Int) = get().findViewById<TextView>(id).text.toString()

    /**
     * Looks at direct children only, so a banner nested deeper is not counted.
     */
    private fun ViewGroup.adViews() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<AdView>()

    @Test
    fun mainScreenFollowsTargetStateAndShowsInterstitial() {
        val main = launch()
        assertNotNull(main.get().supportActionBar)
        assertTrue(main.screen is InstallFragment)
        // Exactly one "show interstitial" log line appears on the first launch.
        assertEquals(listOf("show interstitial"), ShadowLog.getLogsForTag("InterstitialAd").map { it.msg })
        installTarget()
        // The fragment is chosen again on resume: once the target is installed, coming back swaps
        // InstallFragment for JackFragment.
        assertTrue(main.comeBack().screen is JackFragment)
    }

    @Test
    fun policyOpensWebViewThatHidesLoaderAndGoesBack() {
        val main = launch()
        shadowOf(main.get()).clickMenuItem(R.id.policy)
        // The menu click only records the intent; the WebViewActivity is then built by hand from
        // that same intent.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = web.findViewById<LollipopFixedWebView>(R.id.webView)
        assertEquals("https://privacy-policy.example/home", shadowOf(webView).lastLoadedUrl)
        val loader = web.findViewById<ProgressBar>(R.id.webViewLoader)
        // Progress 40 keeps the loader shown and 100 hides it, so only a finished load removes it.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, loader.visibility)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, loader.visibility)
        web.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(web.isFinishing)
    }

    @Test
    fun installButtonOpensStorePage() {
        val main = launch()
        assertEquals("Install Spotify first", main.text(R.id.installCaption))
        main.get().findViewById<Button>(R.id.buttonInstall).performClick()
        // The store intent is started from the application rather than the activity, and its flags
        // are exactly FLAG_ACTIVITY_NEW_TASK.
        val store = shadowOf(app).nextStartedActivity
        // No app resolves the market intent here, so the web store page opens instead.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=$TARGET"), store.data)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.flags)
        assertEquals(1, events("install_button").size)
    }

    @Test
    fun installButtonPrefersStoreApp() {
        // Makes a store app resolve the market intent, which switches the button from the web page
        // to that app.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$TARGET")).setPackage("com.android.vending")
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        launch().get().findViewById<Button>(R.id.buttonInstall).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(market.data, store.data)
        assertEquals("com.android.vending", store.`package`)
    }

    @Test
    fun jackButtonTogglesService() {
        installTarget()
        val main = launch()
        val offColor = ContextCompat.getColor(app, android.R.color.darker_gray)
        assertEquals("Jack AutoStart is off", main.text(R.id.textViewStatus))
        assertEquals(offColor, main.get().findViewById<TextView>(R.id.textViewStatus).currentTextColor)
        assertEquals("Yes", main.text(R.id.buttonJack))
        assertEquals("Start Spotify when your earphones are plugged in?", main.text(R.id.inviteTextView))

        main.get().findViewById<Button>(R.id.buttonJack).performClick()
        // One click starts JackService, stores key_jack_running as true and logs a start event,
        // all before the service is listed as running.
        assertEquals(JackService::class.java.name, startedService())
        assertTrue(preferences().getBoolean("key_jack_running", false))
        assertEquals(listOf("autostart_button Bundle[{state=start}]"), events("autostart_button"))
        // The on state is checked only after ActivityManager lists the service, which Robolectric
        // does not do on its own.
        serviceRunning(true)
        main.comeBack()
        // idleFor moves the main looper's clock two seconds ahead, so work posted with a delay up
        // to then runs before the status and snackbar are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Jack AutoStart is on", main.text(R.id.textViewStatus))
        assertEquals(ContextCompat.getColor(app, R.color.dark_color), main.get().findViewById<TextView>(R.id.textViewStatus).currentTextColor)
        assertEquals("No", main.text(R.id.buttonJack))
        val snackbar = main.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Plug in your earphones to try Jack AutoStart", snackbar.text.toString())

        // The second click, with the service still listed as running, stops it, clears the flag
        // and logs a stop event.
        main.get().findViewById<Button>(R.id.buttonJack).performClick()
        assertEquals(JackService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(preferences().getBoolean("key_jack_running", true))
        assertEquals("autostart_button Bundle[{state=stop}]", events("autostart_button").last())
    }

    @Test
    fun bannersFollowRemoteConfigAndLogTheirPosition() {
        val main = launch()
        // There is no banner at first, because display_banner is not on yet.
        assertTrue(main.get().findViewById<ViewGroup>(R.id.coordinator).adViews().isEmpty())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("display_banner" to true))
        installTarget()
        main.comeBack()
        // single() also proves that the Jack screen holds exactly one banner once the default is
        // on and the screen has come back.
        val banner = main.get().findViewById<ViewGroup>(R.id.coordinator).adViews().single()
        // Only the click, close and failure callbacks are driven here; banner_loaded is still
        // expected once, so it comes from outside these calls.
        banner.adListener!!.run { onAdClicked(); onAdClosed(); onAdFailedToLoad(3) }
        for (event in listOf("banner_loaded", "banner_clicked", "banner_closed", "banner_failed")) {
            assertEquals(listOf("$event Bundle[{position=jack}]"), events(event))
        }
    }

    @Test
    fun bannerFactoryChecksConfigBeforeUnitId() {
        installTarget()
        val factory = (launch().screen as JackFragment).adBannerFactory
        val container = FrameLayout(app)
        // With display_banner off, the factory returns null before looking at the resource, even
        // one that is not an ad unit id.
        assertNull(factory.createBanner(container, R.string.application_name))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("display_banner" to true))
        assertEquals("install-banner", factory.createBanner(container, R.string.admob_unit_id_install_banner)!!.adUnitId)
        val error = runCatching { factory.createBanner(container, R.string.application_name) }.exceptionOrNull()
        // Once banners are on, a resource that is not a known unit id makes the factory throw
        // IllegalStateException.
        assertTrue(error is IllegalStateException)
    }
}
