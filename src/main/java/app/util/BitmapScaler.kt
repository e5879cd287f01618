/*
 * Scales to the given width and keeps the aspect ratio, so 100x75 at width 50 becomes 50x37.
 */
package app.util

import android.graphics.Bitmap

object BitmapScaler {

    fun scale(source: Bitmap, width: Int): Bitmap {
        val scaleFactor = width.toFloat() / source.width
        return Bitmap.createScaledBitmap(source, width, (source.height * scaleFactor).toInt(), true)
    }
}
