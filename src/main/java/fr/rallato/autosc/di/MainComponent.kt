/*
 * Per-activity child graph that binds MainActivity, so its screens can receive activity-scoped
 * dependencies.
 */
package fr.rallato.autosc.di

import dagger.BindsInstance
import dagger.Subcomponent

import fr.rallato.autosc.feature.jack.JackFragment
import fr.rallato.autosc.ui.install.InstallFragment
import fr.rallato.autosc.ui.main.MainActivity

@Subcomponent
interface MainComponent {
    fun injectMainActivity(mainActivity: MainActivity)
    fun injectJackFragment(fragment: JackFragment)
    fun injectInstallFragment(fragment: InstallFragment)

    @Subcomponent.Factory
    interface MainComponentFactory {
        fun create(@BindsInstance mainActivity: MainActivity): MainComponent
    }
}
