package app.imageloader

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/** A bitmap transformation applied to a loaded image. */
typealias Transform = Transformation<Bitmap>
