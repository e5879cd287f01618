/*
 * Implements the chained request builder on top of Glide. Each option method records a setting in
 * one mutable RequestOptions.Builder and returns the same object. into then snapshots those
 * settings and turns them into Glide calls in a fixed order: source with optional cookie header,
 * placeholder and error, shape, corners, blur, cache flags and listener. Because the builder is
 * shared, calling into twice on one request reuses every setting made so far.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation

// --- 实现 ImageRequestBuilder 的链式构建器 ---

class UriImageRequest(private var uri: Uri) : ImageRequestBuilder {

    /**
     * The single store for all chained settings; nothing resets it between into calls.
     */
    private var builder: RequestOptions.Builder = RequestOptions.Builder()

    /**
     * Built once per request object; into picks one of the two header sets by cookie type.
     */
    private val avatarHeaders = LazyHeaders.Builder()
        .addHeader("cookie", "avatar")
        .build()

    private val thumbnailHeaders = LazyHeaders.Builder()
        .addHeader("cookie", "thumbnail")
        .build()

    /**
     * Every option method only records its setting and returns this; nothing reaches Glide until
     * into.
     */
    override fun placeholder(drawable: Drawable): ImageRequestBuilder {
        builder.setPlaceholderDrawable(drawable)
        return this
    }

    override fun placeholderRes(placeholderResId: Int): ImageRequestBuilder {
        builder.setPlaceholderResId(placeholderResId)
        return this
    }

    override fun error(drawable: Drawable): ImageRequestBuilder {
        builder.setErrorDrawable(drawable)
        return this
    }

    override fun errorRes(errorResId: Int): ImageRequestBuilder {
        builder.setErrorResId(errorResId)
        return this
    }

    override fun cookieType(type: String): ImageRequestBuilder {
        builder.setCookieType(type)
        return this
    }

    override fun blur(): ImageRequestBuilder {
        builder.setBlurTransformation(true)
        return this
    }

    override fun centerCrop(): ImageRequestBuilder {
        builder.setCenterCrop(true)
        return this
    }

    override fun circleCrop(): ImageRequestBuilder {
        builder.setAsCircle(true)
        return this
    }

    override fun roundTransform(roundTransformParam: RoundTransformParam): ImageRequestBuilder {
        builder.setRoundTransformParam(roundTransformParam)
        return this
    }

    override fun into(view: ImageView) {
        // Runs the same load without a listener.
        into(view, null)
    }

    override fun into(view: ImageView, callback: LoadCallback?) {
        // A snapshot of the settings at this moment. The cookie type below is still read from the
        // builder, which holds the same value.
        val options = builder.build()
        // Binding to the view lets Glide tie the request to the lifecycle of the screen that holds
        // it.
        val requestBuilder = Glide.with(view)

        // A header is sent only when the cookie type is non-blank and the Uri is non-empty. For
        // example, type thumbnail with an https Uri loads a GlideUrl carrying the thumbnail
        // header, while a blank type or an empty Uri loads the Uri as is.
        val request: RequestBuilder<Drawable> = if (builder.getCookieType().isNotBlank() && uri.toString().isNotEmpty()) {
            //http协议 如果有header，就用head
            val headers: LazyHeaders = when (builder.getCookieType()) {
                "avatar" -> avatarHeaders
                "thumbnail" -> thumbnailHeaders
                else -> avatarHeaders
            }
            requestBuilder.load(GlideUrl(uri.toString(), headers))
        } else {
            requestBuilder.load(uri)
        }

        // 应用选项
        options.getPlaceholderDrawable()?.let { request.placeholder(it) }
        // The results of these Glide calls are dropped, so each one relies on Glide changing the
        // request builder in place. The id is applied after the drawable, so when both are set,
        // Glide keeps the id.
        if (options.getPlaceholderResId() != 0) request.placeholder(options.getPlaceholderResId())

        options.getErrorDrawable()?.let { request.error(it) }
        // The error image follows the same order: an id overrides a drawable set alongside it.
        if (options.getErrorResId() != 0) request.error(options.getErrorResId())

        if (options.getNoFade()) request.dontAnimate()
        // Each shape call sets Glide's transformation, so when several flags are true the last one
        // applied here is kept; for example, circle plus center crop ends up center-cropped.
        if (options.getAsCircle()) request.circleCrop()
        if (options.getCenterCrop()) request.centerCrop()
        if (options.getCenterInside()) request.centerInside()
        if (options.getFitCenter()) request.fitCenter()
        // A transform replaces the crop set above, so a center crop is applied again before the corners.
        options.getRoundTransformParam()?.let { param ->
            val round: Transformation<Bitmap> = if (param.useDefaultRadius) RoundedCorners(param.radius) else GranularRoundedCorners(
                param.leftTopRadius.toFloat(), param.rightTopRadius.toFloat(), param.rightBottomRadius.toFloat(), param.leftBottomRadius.toFloat())
            // GranularRoundedCorners takes corners clockwise from the top left, so its
            // bottom-right and bottom-left arguments come in the opposite order to the data class
            // fields.
            if (options.getCenterCrop()) request.transform(CenterCrop(), round) else request.transform(round)
        }

        options.getImageSize()

        // --- 应用其他变换 ---
        if (options.getBlurTransformation()) {
            // Blur also replaces earlier transforms, so a crop is applied again before it. Center
            // crop takes priority over circle, and with neither set the blur is applied on its
            // own.
            val crop: Transformation<Bitmap>? = when {
                options.getCenterCrop() -> CenterCrop()
                options.getAsCircle() -> CircleCrop()
                else -> null
            }
            if (crop != null) {
                request.transform(crop, BlurTransformation(35, 1))
            } else {
                // bitmapTransform wraps the blur in a separate Glide options object, which apply
                // merges into the request.
                request.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(BlurTransformation(35, 1)))
            }
        }

        // --- 应用缓存设置 ---
        if (!options.getCacheInMemory()) request.skipMemoryCache(true)
        // DiskCacheStrategy.NONE neither reads nor writes the disk cache for this load.
        if (!options.getCacheOnDisk()) request.diskCacheStrategy(DiskCacheStrategy.NONE)

        // --- 应用 Listener ---
        callback?.let { cb ->
            request.listener(LoadListener(cb))
        }

        // --- 执行 into ---
        request.into(view)
    }

    /**
     * Forwards Glide's result to the caller's callback. Returning false in both methods lets Glide
     * go on to put the loaded or error image on the view itself.
     */
    private class LoadListener(private val callback: LoadCallback) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback.onError()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            callback.onSuccess()
            return false
        }
    }
}
