/*
 * Returns a new ARGB_8888 bitmap of the same size in which visible pixels take the given color.
 * The source bitmap is only read.
 */
package fr.rallato.autosc.util.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/** Tint bitmap with the provided color. */
fun Bitmap.tint(color: Int): Bitmap {
    val paint = Paint()
    // SRC_IN keeps each source pixel's alpha and replaces its color, so a half-transparent pixel
    // stays half-transparent in the tint.
    val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    paint.colorFilter = porterDuffColorFilter
    val tintedBitmap = Bitmap.createBitmap(
        this.width, this.height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(tintedBitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return tintedBitmap
}
