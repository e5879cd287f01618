/*
 * Epoxy Carousel that lays its items out in a two-column grid with 8 dp spacing. It does not snap,
 * leaves nested scrolling to the parent, and can force every child to full cell width and a fixed
 * height.
 */
package com.ui.android.ui.main.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import decoration.GridSpacingItemDecoration
import util.dpToPxInt

class DashboardLocationsModel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    /**
     * A value of -1 means unset. onChildAttachedToWindow applies it only when it is positive, and
     * only to children attached after setHeight; for example, setHeight(120) gives those later
     * children a height of 120 px.
     */
    private var height = -1
    private val spanCount = 2

    init {
        setNestedScrollingEnabled(false)
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        if (height > 0) {
            child.layoutParams.width = LayoutParams.MATCH_PARENT
            child.layoutParams.height = height
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, spanCount)
        setOverScrollMode(OVER_SCROLL_NEVER)
        addItemDecoration(GridSpacingItemDecoration.builder().spacing(dpToPxInt(8)).build())
        return layoutManager
    }

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        return null
    }

    fun setHeight(height: Int) {
        this.height = height
    }
}
