/*
 * Receives the completion callback of the ads SDK started in JackApplication.onCreate, and ignores
 * the reported initialization status.
 */
package fr.rallato.autosc

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Placeholder for init listener
 */
internal object AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {}
}
