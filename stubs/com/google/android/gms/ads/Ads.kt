// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
// app calls. It fetches and shows no ad; a load reports success to the listener of that moment.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationComplete(object : InitializationStatus {})
        }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    /**
     * The context is ignored here, unlike the SDK, which sizes the banner for the device; a width
     * of 320 dp gives 48, which is raised to 50 dp.
     */
    companion object {
        /** An anchored banner: the given width in dp, its height 15% of it, from 50 to 90 dp. */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width * 15 / 100).coerceIn(50, 90))
    }
}

abstract class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
}

/** Reports a load later on the main thread, as the SDK does, to the listener set by then. */
private fun reportLoaded(listener: () -> AdListener?) {
    Handler(Looper.getMainLooper()).post { listener()?.onAdLoaded() }
}

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) = reportLoaded { adListener }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) = reportLoaded { adListener }

    /** Displays nothing; the call is written to the Android log. */
    fun show() {
        Log.i("InterstitialAd", "show $adUnitId")
    }
}
