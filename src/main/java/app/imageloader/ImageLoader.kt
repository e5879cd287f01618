/*
 * Turns a resource id, Uri, path or URL into a request object. Resource ids and paths become a Uri
 * and go through UriImageRequest's chained builder, while URLs go to AvatarLoader. One shared
 * instance is created lazily under a lock.
 */
package app.imageloader

import android.net.Uri
import androidx.annotation.DrawableRes
import avatar.AvatarLoader

// --- ImageLoader (使用链式构建器) ---

class ImageLoader {

    /**
     * The id's decimal digits become the path of a Uri with scheme res, which then takes the same
     * route as any other Uri.
     */
    fun loadResource(@DrawableRes resId: Int): ImageRequestBuilder {
        val uri = Uri.Builder()
            .scheme("res")
            .path(resId.toString())
            .build()
        return loadUri(uri)
    }

    fun loadUri(uri: Uri): ImageRequestBuilder {
        return UriImageRequest(uri)
    }

    fun loadPath(path: String?): ImageRequestBuilder {
        // A null path is parsed as an empty string, so Uri.parse never receives null.
        return loadUri(Uri.parse(path ?: ""))
    }

    fun loadUrl(url: String?): AvatarLoader {
        return AvatarLoader(Uri.parse(url ?: ""))
    }

    fun loadUrlWithHeight(url: String?, viewHeight: Int): AvatarLoader {
        // The radius scales with view height at 8/38 and is truncated: a height of 50 gives 50 × 8
        // / 38 ≈ 10.5, so the radius is 10.
        return AvatarLoader(Uri.parse(url ?: ""))
            .setRadius((viewHeight * (8f / 38f)).toInt())
    }

    companion object Companion {
        // --- 单例实现 ---
        val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageLoader() }
        fun getInstance() = lazyInstance

        /** A loader for a user's or company's picture, with initials until it loads. */
        fun avatarLoader() = AvatarLoader(Uri.EMPTY)
    }
}
