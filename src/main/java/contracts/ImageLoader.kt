/*
 * Contract for loading an image, from a URL or a file, or from a resource id, into an ImageView.
 */
package contracts

import android.widget.ImageView

interface ImageLoader {
    fun loadImage(url: String?, filePath: String?, fileName: String?, sha512: String?, imageView: ImageView)
    fun loadIconRes(iconRes: Int, imageView: ImageView)
}
