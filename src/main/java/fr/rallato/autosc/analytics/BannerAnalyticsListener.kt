/*
 * Reports banner lifecycle callbacks as analytics events, each tagged with the banner's position.
 * The failure error code is not forwarded.
 */
package fr.rallato.autosc.analytics

import com.google.android.gms.ads.AdListener

class BannerAnalyticsListener(
    private val analyticsWrapper: AnalyticsWrapper,
    private val bannerTag: String
) : AdListener() {

    /**
     * For example, a loaded "jack" banner logs "banner_loaded" with {"position": "jack"}.
     */
    private fun trackEvent(event: String) =
        analyticsWrapper.logEvent(
            event,
            mapOf("position" to bannerTag)
        )

    override fun onAdClosed() {
        super.onAdClosed()
        trackEvent("banner_closed")
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        trackEvent("banner_failed")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        trackEvent("banner_loaded")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        trackEvent("banner_clicked")
    }
}
