/*
 * Draws a tip bubble holding text, centred vertically on indicatorY and kept within the screen
 * height. onMeasure derives the square bubble size and its corner radii from the measured width.
 * onDraw shifts the canvas, draws the rotated rounded square, then draws the text in the shifted
 * but unrotated frame. mRadii is filled in onMeasure, so measuring must happen before any
 * non-empty text is drawn.
 */
package com.privovio.basebusiness.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import account.ScreenUtils
import app.DimenRes
import app.StyleableRes

class SideBarTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var indicatorY = 0f
    private var tipWidth = 0
    private var tipHeight = 0
    private var screenHeight = 0f
    private val path = Path()
    private val rect = RectF()
    private lateinit var mRadii: FloatArray
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textX = 0f
    private var textY = 0f
    private var text = ""
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // The clamping in onDraw uses this screen height, captured once here.
        screenHeight = ScreenUtils.getScreenHeight(context).toFloat()
        var textColor = context.resources.getColor(android.R.color.black)
        var backgroundColor = context.resources.getColor(android.R.color.darker_gray)
        var textSize = context.resources.getDimension(DimenRes.textSize_quick_side_bar_tips)

        // The defaults above are replaced only by attributes set on the view.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, StyleableRes.SideBarTipsView)

            textColor = typedArray.getColor(StyleableRes.SideBarTipsView_sidebarTextColor, textColor)
            backgroundColor =
                typedArray.getColor(StyleableRes.SideBarTipsView_sidebarBackgroundColor, backgroundColor)
            textSize =
                typedArray.getDimension(StyleableRes.SideBarTipsView_sidebarTextSize, textSize)

            typedArray.recycle()
        }

        backgroundPaint.color = backgroundColor

        textPaint.color = textColor
        textPaint.textSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (TextUtils.isEmpty(text)) {
            return
        }

        // Centres the bubble on indicatorY and clamps it: with tipHeight 70 and indicatorY 20, the
        // raw offset of -15 becomes 0.
        var translateY = indicatorY - tipHeight * 0.5f
        if (translateY < 0) {
            translateY = 0f
        } else if (translateY + tipHeight > screenHeight) {
            translateY = screenHeight - tipHeight
        }
        canvas.translate(0f, translateY)

        rect.set(0f, 0f, tipWidth.toFloat(), tipHeight.toFloat())
        path.reset()
        path.addRoundRect(rect, mRadii, Path.Direction.CW)
        // Save and restore limit the rotation to the bubble, so the text drawn after it stays
        // upright.
        canvas.save()
        // Rotating -45 degrees about the centre turns the one sharp corner from the bottom-right
        // to point right.
        canvas.rotate(-45f, (tipWidth / 2).toFloat(), (tipHeight / 2).toFloat())
        canvas.drawPath(path, backgroundPaint)
        canvas.restore()

        canvas.drawText(text, textX, textY, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A width of 100px gives a 70px square; its rotated point sits about 35 + 49.5 = 84.5px
        // from the left, inside the view.
        tipWidth = (measuredWidth * 0.7).toInt()
        tipHeight = tipWidth

        // Four (x, y) radius pairs in top-left, top-right, bottom-right, bottom-left order;
        // half-width radii fully round three corners, while the bottom-right corner stays square.
        mRadii = floatArrayOf(
            tipWidth * 0.5f,
            tipWidth * 0.5f,
            tipWidth * 0.5f,
            tipWidth * 0.5f,
            0f,
            0f,
            tipWidth * 0.5f,
            tipWidth * 0.5f
        )
    }
}
