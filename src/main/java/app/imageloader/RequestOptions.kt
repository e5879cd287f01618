/*
 * Holds the settings of one image request as read-only values. UriImageRequest fills the nested
 * Builder through its setters, calls build, and reads the result through getters when it
 * configures Glide. The secondary constructor passes each Builder getter to the primary
 * constructor by position. A new option therefore needs a Builder field, a getter on both classes
 * and a slot in that argument list, all kept in the same order. Builder setters return nothing, so
 * chaining is left to the caller.
 */
package app.imageloader

import android.graphics.drawable.Drawable

/**
 * Every setting is taken by position, so two neighbouring Booleans or Ints could be swapped
 * without a compile error.
 */
class RequestOptions(
    placeholderResId: Int,
    placeholderDrawable: Drawable?,
    errorResId: Int,
    errorDrawable: Drawable?,
    cacheInMemory: Boolean,
    cacheOnDisk: Boolean,
    noFade: Boolean,
    transform: Transform?,
    imageSize: ImageSize?,
    asCircle: Boolean,
    centerCrop: Boolean,
    centerInside: Boolean,
    fitCenter: Boolean,
    cookieType: String,
    blurTransformation: Boolean,
    roundTransformParam: RoundTransformParam?
) {
    // 资源相关
    private val placeholderResId: Int = placeholderResId
    private val placeholderDrawable: Drawable? = placeholderDrawable
    private val errorResId: Int = errorResId
    private val errorDrawable: Drawable? = errorDrawable

    // 行为相关
    private val cacheInMemory: Boolean = cacheInMemory
    private val cacheOnDisk: Boolean = cacheOnDisk
    private val noFade: Boolean = noFade

    // 图片处理相关
    private val asCircle: Boolean = asCircle
    private val centerCrop: Boolean = centerCrop
    private val centerInside: Boolean = centerInside
    private val fitCenter: Boolean = fitCenter

    private var cookieType: String = cookieType
    private var blurTransformation: Boolean = blurTransformation
    private val roundTransformParam: RoundTransformParam? = roundTransformParam

    /**
     * Reads the Builder getters in the primary constructor's parameter order; swapping two
     * same-typed arguments here would compile and silently exchange those settings.
     */
    constructor(builder: Builder) : this(
        builder.getPlaceholderResId(),
        builder.getPlaceholderDrawable(),
        builder.getErrorResId(),
        builder.getErrorDrawable(),
        builder.getCacheInMemory(),
        builder.getCacheOnDisk(),
        builder.getNoFade(),
        builder.getTransform(),
        builder.getImageSize(),
        builder.getAsCircle(),
        builder.getCenterCrop(),
        builder.getCenterInside(),
        builder.getFitCenter(),
        builder.getCookieType(),
        builder.getBlurTransformation(),
        builder.getRoundTransformParam()
    )

    // Builder 类
    class Builder {
        // Resource ids default to 0, which UriImageRequest.into treats as unset, so an id of 0 is
        // never applied.
        private var placeholderResId: Int = 0
        private var placeholderDrawable: Drawable? = null
        private var errorResId: Int = 0
        private var errorDrawable: Drawable? = null

        // Builder has no setters for these three flags, so every options object built from it
        // keeps both caches on and noFade off.
        private var cacheInMemory: Boolean = true
        private var cacheOnDisk: Boolean = true
        private var noFade: Boolean = false

        // The shape flags are independent and several can be true at once; into applies them in a
        // fixed order.
        private var asCircle: Boolean = false
        private var roundTransformParam: RoundTransformParam? = null
        private var centerCrop: Boolean = false
        private var centerInside: Boolean = false
        private var fitCenter: Boolean = false
        private var blurTransformation: Boolean = false
        // Blank by default, which UriImageRequest.into treats as no cookie header.
        private var cookieType: String = ""

        // --- Builder 方法 ---
        fun setPlaceholderResId(resId: Int) {
            this.placeholderResId = resId
        }

        // Passing null clears a drawable set earlier; each setter simply overwrites, so the last
        // call wins.
        fun setPlaceholderDrawable(drawable: Drawable?) {
            this.placeholderDrawable = drawable
        }

        fun setErrorResId(resId: Int) {
            this.errorResId = resId
        }

        fun setErrorDrawable(drawable: Drawable?) {
            this.errorDrawable = drawable
        }

        fun setAsCircle(asCircle: Boolean) {
            this.asCircle = asCircle
        }

        fun setRoundTransformParam(param: RoundTransformParam?) {
            this.roundTransformParam = param
        }

        fun setCenterCrop(centerCrop: Boolean) {
            this.centerCrop = centerCrop
        }

        // Stored as given. into matches it against the two known names, and any other non-blank
        // value gets the avatar header.
        fun setCookieType(cookieType: String) {
            this.cookieType = cookieType
        }

        fun setBlurTransformation(blurTransformation: Boolean) {
            this.blurTransformation = blurTransformation
        }

        // --- Getter 方法 (用于 RequestOptions 构造) ---
        fun getPlaceholderResId(): Int {
            return placeholderResId
        }

        fun getPlaceholderDrawable(): Drawable? {
            return placeholderDrawable
        }

        fun getErrorResId(): Int {
            return errorResId
        }

        fun getErrorDrawable(): Drawable? {
            return errorDrawable
        }

        fun getCacheInMemory(): Boolean {
            return cacheInMemory
        }

        fun getCacheOnDisk(): Boolean {
            return cacheOnDisk
        }

        fun getNoFade(): Boolean {
            return noFade
        }

        fun getTransform(): Transform? {
            return null
        }

        fun getImageSize(): ImageSize? {
            return null
        }

        fun getAsCircle(): Boolean {
            return asCircle
        }

        fun getRoundTransformParam(): RoundTransformParam? {
            return roundTransformParam
        }

        fun getCenterCrop(): Boolean {
            return centerCrop
        }

        fun getCenterInside(): Boolean {
            return centerInside
        }

        fun getFitCenter(): Boolean {
            return fitCenter
        }

        fun getCookieType(): String {
            return this.cookieType
        }

        fun getBlurTransformation(): Boolean {
            return this.blurTransformation
        }

        // Each call copies the current field values into a new object, so later setter calls do
        // not change an options object that was already built.
        fun build(): RequestOptions {
            return RequestOptions(this)
        }
    }

    // RequestOptions 的 getter 方法

    fun getPlaceholderResId(): Int {
        // These read-only accessors are what UriImageRequest.into reads; there are no setters, so
        // the values are fixed once built.
        return placeholderResId
    }

    fun getPlaceholderDrawable(): Drawable? {
        return placeholderDrawable
    }

    fun getErrorResId(): Int {
        return errorResId
    }

    fun getErrorDrawable(): Drawable? {
        return errorDrawable
    }

    fun getCacheInMemory(): Boolean {
        return cacheInMemory
    }

    fun getCacheOnDisk(): Boolean {
        return cacheOnDisk
    }

    fun getNoFade(): Boolean {
        return noFade
    }

    fun getImageSize(): ImageSize? {
        return null
    }

    fun getAsCircle(): Boolean {
        return asCircle
    }

    fun getRoundTransformParam(): RoundTransformParam? {
        return roundTransformParam
    }

    fun getBlurTransformation(): Boolean {
        return blurTransformation
    }

    fun getCenterCrop(): Boolean {
        return centerCrop
    }

    fun getCenterInside(): Boolean {
        return centerInside
    }

    fun getFitCenter(): Boolean {
        return fitCenter
    }

    companion object RequestOptionsCompanion

    class ImageSize {
    }
}
