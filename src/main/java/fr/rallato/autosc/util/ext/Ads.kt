/*
 * Sizes and loads AdMob banners. The adaptive width comes from the container, or from the full
 * screen width when the container is not laid out yet. That width is converted from pixels to dp.
 */
package fr.rallato.autosc.util.ext

import android.app.Activity
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

fun AdView.getAdaptiveBannerAdSize(activity: Activity, adViewContainer: ViewGroup): AdSize {
    val windowManager = activity.windowManager
    val display = windowManager.defaultDisplay

    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    val density = outMetrics.density

    var adWidthPixels = adViewContainer.width.toFloat()
    if (adWidthPixels <= 0f) adWidthPixels = outMetrics.widthPixels.toFloat()

    // For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
    val adWidth = (adWidthPixels / density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
}

fun AdView.load() = loadAd(AdRequest.Builder().build())
