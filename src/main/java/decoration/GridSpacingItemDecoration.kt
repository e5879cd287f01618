package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing between the cells of a grid: half the spacing on each side of a cell. */
class GridSpacingItemDecoration private constructor(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }

    class Builder {
        private var spacing = 0
        fun spacing(px: Int) = apply { spacing = px }
        fun build() = GridSpacingItemDecoration(spacing)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
