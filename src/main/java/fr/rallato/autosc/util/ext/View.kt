/*
 * Shows or hides a view with a circular clip centred on the view, combined with alpha fades. onEnd
 * is called when the fade-out ends. Below API 21 the reveal is null and only the fades run.
 */
package fr.rallato.autosc.util.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils

fun View.circular(show: Boolean, onEnd: () -> Unit) {
    // A 400x300 view gives a radius of 200 around the centre (200, 150).
    val largestSide = maxOf(width, height)
    val radius = largestSide / 2
    val animator = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
            val xc = width / 2
            val yc = height / 2
            ViewAnimationUtils.createCircularReveal(
                this,
                xc,
                yc,
                (if (show) 0 else radius).toFloat(),
                (if (show) radius else 0).toFloat()
            ).apply {
                duration = 500
            }
        }
        else -> null
    }
    val fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
    val fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)

    AnimatorSet().apply {
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onEnd()
            }
        }

        if (show) {
            fadeOutAnimator.duration = 250
            fadeInAnimator.duration = 400

            // Show: fade out for 250 ms, then fade in for 400 ms alongside the 500 ms reveal from
            // 0 to the radius. onEnd fires at 250 ms.
            play(fadeInAnimator)
                .after(fadeOutAnimator)
                .run { if (animator != null) with(animator) }
            fadeOutAnimator.addListener(listener)
        } else {
            fadeInAnimator.duration = 250
            fadeOutAnimator.duration = 500

            // Hide: fade out for 500 ms alongside the shrink from the radius to 0, then fade in
            // for 250 ms. onEnd fires at 500 ms.
            play(fadeOutAnimator)
                .before(fadeInAnimator)
                .run { if (animator != null) with(animator) }
            fadeOutAnimator.addListener(listener)
        }

        start()
    }
}
