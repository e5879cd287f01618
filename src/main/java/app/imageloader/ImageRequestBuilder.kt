/*
 * Chainable description of one image request. Each option method returns the builder so that calls
 * can be strung together. One of the into methods ends the chain by loading into an ImageView,
 * optionally reporting the outcome through LoadCallback.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

interface ImageRequestBuilder {
    fun placeholder(drawable: Drawable): ImageRequestBuilder
    fun placeholderRes(@DrawableRes placeholderResId: Int): ImageRequestBuilder
    fun error(drawable: Drawable): ImageRequestBuilder
    fun errorRes(@DrawableRes errorResId: Int): ImageRequestBuilder
    fun cookieType(type: String): ImageRequestBuilder
    fun blur(): ImageRequestBuilder
    fun centerCrop(): ImageRequestBuilder
    fun circleCrop(): ImageRequestBuilder
    fun roundTransform(roundTransformParam: RoundTransformParam): ImageRequestBuilder
    fun into(imageView: ImageView)
    fun into(imageView: ImageView, callback: LoadCallback?)
}
