/*
 * Robolectric test of the home-screen widget, whose button icon shows whether JackService is on
 * and whose click toggles the service with a toast. A custom shadow makes provider-wide widget
 * updates reach each widget, so the icons can be read back.
 */
package fr.rallato.autosc

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.RemoteViews
import fr.rallato.autosc.service.JackService
import fr.rallato.autosc.widget.WidgetAutoStart
import fr.rallato.autosp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowToast

/** Robolectric drops updateAppWidget(ComponentName, …); the home screen applies it to each widget. */
@Implements(AppWidgetManager::class)
class ShadowHomeScreen : ShadowAppWidgetManager() {
    /**
     * Looks up every widget id of the provider and passes them to the per-id overload, which
     * ShadowAppWidgetManager does apply.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
        updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHomeScreen::class])
class WidgetTest {
    /**
     * Fails with ClassCastException if the icon is not a bitmap.
     */
    private fun icon(button: ImageView) = (button.drawable as BitmapDrawable).bitmap

    /** A click on the widget's button: Android sends its broadcast to the widget's receiver. */
    private fun click(button: ImageView) {
        // The click sends the button's pending intent as a broadcast; the last recorded broadcast
        // is then delivered to a new WidgetAutoStart by hand.
        button.performClick()
        idle()
        WidgetAutoStart().onReceive(app, shadowOf(app).broadcastIntents.last())
    }

    @Test
    fun widgetShowsStateAndTogglesService() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetAutoStart::class.java, R.layout.appwidget_autostart)
        val button = widgets.getViewFor(id).findViewById<ImageView>(R.id.butWidget)
        // sameAs compares pixels, so the icon must be exactly ic_disable while the service is off.
        assertTrue(icon(button).sameAs(BitmapFactory.decodeResource(app.resources, R.drawable.ic_disable)))

        click(button)
        assertEquals(JackService::class.java.name, startedService())
        assertEquals("Jack AutoStart is on", ShadowToast.getTextOfLatestToast())
        serviceRunning(true)
        // After the service is listed as running, onUpdate is called directly to redraw the
        // widget, and the button view is fetched again.
        WidgetAutoStart().onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        val on = widgets.getViewFor(id).findViewById<ImageView>(R.id.butWidget)
        assertTrue(icon(on).sameAs(BitmapFactory.decodeResource(app.resources, R.drawable.ic_enable)))
        click(on)
        assertEquals(JackService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("Jack AutoStart is off", ShadowToast.getTextOfLatestToast())
    }
}
