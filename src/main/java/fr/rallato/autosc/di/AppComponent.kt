/*
 * Root application-scoped Dagger graph, built from the JackApplication instance. It member-injects
 * the receivers and the widget, which are instantiated by Android rather than by Dagger. It also
 * hands out the factory for the per-activity MainComponent.
 */
package fr.rallato.autosc.di

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

import fr.rallato.autosc.JackApplication
import fr.rallato.autosc.service.BluetoothConnectionReceiver
import fr.rallato.autosc.service.HeadsetPlugReceiver
import fr.rallato.autosc.service.JackBootReceiver
import fr.rallato.autosc.widget.WidgetAutoStart

/**
 *  Link application main actors with dagger
 */
@Singleton
@Component(modules = [ServiceModule::class])
interface AppComponent {
    fun injectBootReceiver(jackBootReceiver: JackBootReceiver)
    fun injectHeadsetPlugReceiver(headsetPlugReceiver: HeadsetPlugReceiver)
    fun injectBluetoothConnectionReceiver(bluetoothConnectionReceiver: BluetoothConnectionReceiver)
    fun injectWidget(widgetAutoStart: WidgetAutoStart)
    /**
     * Each call returns a factory for a child graph that can see this component's bindings.
     */
    fun mainComponentFactory(): MainComponent.MainComponentFactory

    @Component.Factory
    interface AppComponentFactory {
        fun create(@BindsInstance application: JackApplication): AppComponent
    }

}
