// Stand-in for the Google Mobile Ads SDK's initialization types: only what the app uses.
package com.google.android.gms.ads.initialization

/**
 * Empty here, unlike the SDK's, which has getAdapterStatusMap.
 */
interface InitializationStatus

interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
