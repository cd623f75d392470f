/*
 * Builds adaptive AdMob banners for MainActivity, but only when remote config enables them. Each
 * banner gets a fresh view id, a size computed from its container, and the unit id resolved from a
 * string resource. The same resource id is mapped to an analytics position tag, which a
 * BannerAnalyticsListener attaches to every ad event.
 */
package fr.rallato.autosc.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes

import com.google.android.gms.ads.AdView

import fr.rallato.autosc.analytics.AnalyticsWrapper
import fr.rallato.autosc.analytics.BannerAnalyticsListener
import fr.rallato.autosc.config.RemoteConfigWrapper
import fr.rallato.autosc.ui.main.MainActivity
import fr.rallato.autosc.util.ext.getAdaptiveBannerAdSize
import fr.rallato.autosp.R

class AdBannerFactory(
    private val activity: MainActivity,
    private val analyticsWrapper: AnalyticsWrapper,
    private val remoteConfig: RemoteConfigWrapper
) {

    /**
     * The match is on the resource id, not its text. For example,
     * R.string.admob_unit_id_jack_banner yields "jack". Any other id throws, so a new banner unit
     * needs a branch here before createBanner can use it.
     */
    private fun getAnalyticsTab(activity: Activity, adUnitResId: Int): String {
        return when (adUnitResId) {
            R.string.admob_unit_id_install_banner -> "install"
            R.string.admob_unit_id_jack_banner -> "jack"
            else -> throw IllegalStateException(
                "can't map banner unit id to analytics tab ${
                    activity.resources.getResourceEntryName(
                        adUnitResId
                    )
                }"
            )
        }
    }

    fun isBannerEnabled() = remoteConfig.isBannerEnabled()

    /**
     * Returns null when banners are disabled. Otherwise returns a configured but unloaded view
     * that has not been added to adViewContainer, which is only read for sizing.
     */
    fun createBanner(adViewContainer: ViewGroup, @StringRes adUnitResId: Int): AdView? {
        if (!isBannerEnabled()) {
            return null
        }
        val adView = AdView(activity)
        // A generated id keeps the new view from clashing with ids already present in the layout.
        adView.id = View.generateViewId()
        adView.adSize = adView.getAdaptiveBannerAdSize(
            activity,
            adViewContainer
        )
        adView.adUnitId = adView.context.getString(adUnitResId)
        adView.adListener = BannerAnalyticsListener(
            analyticsWrapper = analyticsWrapper,
            bannerTag = getAnalyticsTab(activity, adUnitResId)
        )
        return adView
    }
}
