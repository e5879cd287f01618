/*
 * Robolectric tests of the ImageLoader request chain. The first loads a path with no file behind
 * it and checks that the view holds the placeholder resource straight after into(). The second
 * registers a decoder that turns any Uri with the square scheme into a 48 by 48 red bitmap, so a
 * rounded load runs without files. It then waits for the load callback and compares a corner pixel
 * with the centre.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.ui.android.ui.BackendSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    /** While a thumbnail loads, the view shows the placeholder the caller asked for. */
    @Test
    fun loadShowsThePlaceholderFirst() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = ImageView(activity)
        ImageLoader.lazyInstance.loadPath("/no/such/thumbnail.jpg")
            .placeholderRes(app.DrawableIds.uum_nfc_card_ua_big)
            .cookieType("thumbnail")
            .centerCrop()
            .into(view)
        // createdFromResId records which resource the shown drawable was built from, so this holds
        // only if into() set the placeholder before the load ended.
        assertEquals(app.DrawableIds.uum_nfc_card_ua_big, shadowOf(view.drawable).createdFromResId)
    }

    /** A rounded-corner transform chained before into() rounds the corners of the shown image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun roundTransformRoundsTheCorners() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A red square for the "square" scheme, so the load needs no image file.
        Glide.get(activity).registry.prepend(Uri::class.java, Bitmap::class.java, object : ResourceDecoder<Uri, Bitmap> {
            override fun handles(source: Uri, options: Options) = source.scheme == "square"
            override fun decode(source: Uri, width: Int, height: Int, options: Options): Resource<Bitmap>? =
                BitmapResource.obtain(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, Glide.get(activity).bitmapPool)
        })
        // Laying the view out gives it a 48 by 48 size, the same as the decoded square.
        val view = ImageView(activity).apply { layout(0, 0, 48, 48) }
        var loaded = false
        ImageLoader.lazyInstance.loadUri(Uri.parse("square://red"))
            .roundTransform(RoundTransformParam(radius = 24))
            .into(view, object : LoadCallback {
                override fun onSuccess() { loaded = true }
                override fun onError() { loaded = true }
            })
        // Either callback ends the wait; idling the main looper then runs work posted there before
        // the view's bitmap is read.
        BackendSession.waitUntil { loaded }
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        // A radius of 24, half the 48-pixel side, curves each corner over half a side, so pixel
        // (0, 0) falls outside the shape and has alpha 0.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)))
        assertEquals(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }
}
