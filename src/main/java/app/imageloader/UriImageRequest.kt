package app.imageloader

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import glide.GlideApp
import glide.GlideRequest
import m4.h_2
import m4.k_2
import transformation.BlurTransformation

// --- 实现 ImageRequestBuilder 的链式构建器 ---

class UriImageRequest(private var uri: Uri) : ImageRequestBuilder {

    /**
     * One mutable Builder per request. Every chained call writes into it, so a later call of the
     * same kind overrides an earlier one.
     */
    private var builder: RequestOptions.Builder = RequestOptions.Builder()

    /**
     * Used in into() when the cookie type is "avatar", and also for any other non-blank type that
     * is not "thumbnail".
     */
    private val avatarHeaders = k_2.a_2()
        .a("cookie", "avatar")
        .c()

    /**
     * Used in into() only when the cookie type is exactly "thumbnail".
     */
    private val thumbnailHeaders = k_2.a_2()
        .a("cookie", "thumbnail")
        .c()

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
        into(view, null)
    }

    /**
     * Options are snapshotted here, so settings changed after this call do not reach this load.
     */
    override fun into(view: ImageView, callback: LoadCallback?) {
        val options = builder.build()
        val requestBuilder = GlideApp.with(view)

        // The header branch needs both a non-blank cookie type and a non-empty Uri string.
        // Otherwise the Uri is loaded as it is.
        val request: GlideRequest<Drawable> = if (builder.getCookieType().isNotBlank() && uri.toString().isNotEmpty()) {
            //http协议 如果有header，就用head
            val headers: k_2 = when (builder.getCookieType()) {
                "avatar" -> avatarHeaders
                "thumbnail" -> thumbnailHeaders
                else -> avatarHeaders
            }
            requestBuilder.J(h_2(uri.toString(), headers))
        } else {
            requestBuilder.I(uri)
        }

        // 应用选项
        options.getPlaceholderDrawable()?.let { request.k0(it) }
        // 0 stands for no resource id. A drawable and an id may both be set, and then both calls
        // are made.
        if (options.getPlaceholderResId() != 0) request.j0(options.getPlaceholderResId())

        options.getErrorDrawable()?.let { request.q(it) }
        if (options.getErrorResId() != 0) request.o(options.getErrorResId())

        if (options.getNoFade()) request.e1()
        if (options.getAsCircle()) request.a1()
        if (options.getCenterCrop()) request.Y0()
        if (options.getCenterInside()) request.Z0()
        if (options.getFitCenter()) request.i1()

        options.getImageSize()

        // --- 应用其他变换 ---
        if (options.getBlurTransformation()) {
            request.a(app.imageloader.RequestOptions.B0(BlurTransformation(35, 1)))
        }

        // --- 应用缓存设置 ---
        if (!options.getCacheInMemory()) request.u0(true)
        if (!options.getCacheOnDisk()) request.l(i4.a_2.b)

        // --- 应用 Listener ---
        callback?.let { cb ->
            request.P0(LoadListener(cb))
        }

        // --- 执行 into ---
        request.N0(view)
    }

    /**
     * Both callbacks return false, so Glide still puts the loaded or error drawable on the target
     * itself.
     */
    private class LoadListener(private val callback: LoadCallback) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: x4.h_2<Drawable>, isFirstResource: Boolean): Boolean {
            callback.onError()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: x4.h_2<Drawable>?, dataSource: g4.a_2, isFirstResource: Boolean): Boolean {
            callback.onSuccess()
            return false
        }
    }
}
