/*
 * Builds avatar images: setters fill in a picture URL, an optional corner radius, a size and the
 * user's names, and loadInto draws them. loadInto first renders an initials circle as a bitmap,
 * then either shows that alone or hands the URL to Glide with the circle as placeholder and error
 * image. Call the setters before loadInto, because every value is read at that moment.
 */
package avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads a user's picture into an ImageView, with a circle of the user's initials until (or instead
 * of) the picture.
 */
class AvatarLoader(private var uri: Uri) {

    private var radius = 0
    private var size = 0
    private var firstName: String? = null
    private var lastName: String? = null
    private var name: String? = null

    fun setRadius(radius: Int) = apply { this.radius = radius }

    fun setUrl(url: String?, size: Int) = apply {
        // A null url becomes an empty Uri, which makes loadInto show only the initials circle.
        uri = Uri.parse(url ?: "")
        this.size = size
    }

    fun setAvatar(url: String?) = apply { uri = Uri.parse(url ?: "") }

    fun setFirstName(firstName: String?) = apply { this.firstName = firstName }

    fun setLastName(lastName: String?) = apply { this.lastName = lastName }

    fun setName(name: String?) = apply { this.name = name }

    fun loadInto(imageView: ImageView) {
        // A size of 0 (never set, or set through setAvatar only) draws the circle at 96 pixels.
        val placeholder = BitmapDrawable(imageView.resources, initials(if (size > 0) size else 96))
        if (uri.toString().isEmpty()) {
            imageView.setImageDrawable(placeholder)
            return
        }
        val request = Glide.with(imageView).load(uri).placeholder(placeholder).error(placeholder)
        (if (radius > 0) request.transform(RoundedCorners(radius)) else request.circleCrop()).into(imageView)
    }

    private fun initials(px: Int): Bitmap {
        // First and last names win over name: "ann" and "lee" give "AL"; with both missing or
        // empty, name "bob" gives "B"; with nothing, the text is empty and the circle is drawn
        // blank.
        val text = listOfNotNull(firstName, lastName).filter { it.isNotEmpty() }.ifEmpty { listOfNotNull(name) }
            .joinToString("") { it.take(1) }.uppercase().take(2)
        val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0, 111, 255) }
        canvas.drawCircle(px / 2f, px / 2f, px / 2f, paint)
        paint.color = Color.WHITE
        paint.textSize = px * 0.4f
        paint.textAlign = Paint.Align.CENTER
        // Shifting the baseline by half of ascent plus descent centres the letters vertically,
        // because ascent is negative.
        canvas.drawText(text, px / 2f, px / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }
}
