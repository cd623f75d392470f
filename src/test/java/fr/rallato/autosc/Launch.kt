/*
 * Starts MainActivity under Robolectric and prints the app name, the class of the fragment in the
 * container and then, depth first, the text of every TextView beneath it, with buttons in
 * brackets.
 */
package fr.rallato.autosc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import fr.rallato.autosc.ui.main.MainActivity
import fr.rallato.autosp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app as Android does (run: mvn -q test -Dtest=Launch) and prints its main screen. */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets work posted during setup run before the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        println("${activity.getString(R.string.application_name)}: ${screen.javaClass.simpleName}")
        print(screen.requireView())
    }

    private fun print(view: View) {
        // Button extends TextView, so its branch must come first or buttons would print without
        // brackets; views that are neither text nor groups print nothing.
        when (view) {
            is Button -> println("  [${view.text}]")
            is TextView -> println("  ${view.text}")
            is ViewGroup -> (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
    }
}
