/*
 * Two-state flag for whether the target app is installed.
 */
package fr.rallato.autosc.target

sealed class AppState {
    object NotInstalled : AppState()
    object Installed : AppState()
}
