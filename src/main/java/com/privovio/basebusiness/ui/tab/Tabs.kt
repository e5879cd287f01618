/*
 * Builds a horizontal row of equal-width text tabs, either from the Tabs_tabs text-array attribute
 * at inflation or from setTabs, and keeps at most one tab marked selected. A click on a tab
 * selects it directly. Once setupViewPager has attached a ViewPager, a click instead sets the
 * pager's current item, and TabsPageChangeListener calls selectTab from onPageSelected. selectTab
 * is the single place that updates the selected flags, notifies onTabSelectedListener and records
 * currentSelectIndex.
 */
package com.privovio.basebusiness.ui.tab

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getTextArrayOrThrow
import androidx.viewpager.widget.ViewPager
import app.ColorRes
import app.DrawableIds
import app.IdRes
import app.StyleableRes
import util.dpToPxInt
import java.lang.ref.WeakReference

/**
 *
 * <p>tab view</p>
 *
 */
class Tabs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the Tabs only through a WeakReference, so a pager that outlives the view does not keep
     * it alive; once the view is collected, page selections are ignored.
     */
    class TabsPageChangeListener(tabs: Tabs) : ViewPager.OnPageChangeListener {

        private val tabsRef = WeakReference(tabs)

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            tabsRef.get()?.selectTab(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    /**
     * 设置viewPager
     */
    fun setupViewPager(pager: ViewPager) {
        // Detaches the shared listener from the previously attached pager first, so the old pager
        // stops driving this view and re-attaching the same pager does not register the listener
        // twice.
        pageChangeListener?.let { popListener -> viewPager?.removeOnPageChangeListener(popListener) }
        viewPager = pager
        // One listener instance is created lazily and reused for every pager.
        if (pageChangeListener == null) {
            pageChangeListener = TabsPageChangeListener(this)
        }
        pager.addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * Data-class equality compares the views, and View uses identity equality, so each Tab built
     * by createTabs is distinct for the indexOf lookup in the click handler.
     */
    data class Tab(val textView: TextView, val imageView: ImageView? = null, val linearLayout: LinearLayout? = null)

    private var tabs: List<Tab> = emptyList()

    var onTabSelectedListener: ((Int) -> Unit)? = null

    /**
     * Updated by selectTab only after the listener call, so onTabSelectedListener still reads the
     * previous index here.
     */
    var currentSelectIndex = 0

    private var viewPager: ViewPager? = null

    private var pageChangeListener: TabsPageChangeListener? = null

    companion object {

        private val MIN_HEIGHT = dpToPxInt(32)

    }

    init {
        setBackgroundResource(DrawableIds.tabs_background)
        orientation = HORIZONTAL
        setPadding(dpToPxInt(5), dpToPxInt(5), dpToPxInt(5), dpToPxInt(5))

        // Tabs are built from XML only when attributes are present; instances created in code need
        // setTabs.
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    private fun readAttributes(set: AttributeSet) {
        // If Tabs_tabs is missing, getTextArrayOrThrow throws and runCatching swallows the
        // exception, leaving the row empty.
        kotlin.runCatching {
            val ta = context.obtainStyledAttributes(set, StyleableRes.Tabs)

            val tabs = ta.getTextArrayOrThrow(StyleableRes.Tabs_tabs)
            createTabs(tabs)

            ta.recycle()
        }
    }

    private fun createTabs(tabs: Array<CharSequence>) {
        // Views of tabs made earlier (from the XML attribute or a previous setTabs) are replaced.
        removeAllViews()
        this.tabs = buildList {
            tabs.forEach {
                val textView = createTabTextView(it)
                // Zero width with weight 1 splits the space evenly: three tabs in 300px of inner
                // width get 100px each.
                val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)

                textView.setBackgroundResource(DrawableIds.tabs_item_background)
                textView.setOnClickListener { view ->
                    val tab = view.getTag(IdRes.tabs_tab) as? Tab
                    if (tab != null) {
                        val indexOf = this@Tabs.tabs.indexOf(tab)
                        // with a ViewPager attached, selection follows its page change callback
                        if (viewPager != null) {
                            viewPager?.currentItem = indexOf
                        } else {
                            selectTab(indexOf)
                        }
                    }
                }
                addView(textView, params)

                // The Tab is stored as a view tag so the click listener created above can map the
                // clicked view back to its index.
                add(Tab(textView).also { tab -> textView.setTag(IdRes.tabs_tab, tab) })
            }
        }

        // Always starts on the first tab, and with an empty array the listener is still notified
        // with index 0; a listener assigned after inflation misses this call.
        selectTab(0)
    }

    private fun createTabTextView(title: CharSequence): TextView {
        return TextView(context).also {
            it.text = title
            it.gravity = Gravity.CENTER
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextColor(ContextCompat.getColor(it.context, ColorRes.uum_tab_text_color))
            it.textSize = 14.0f
        }
    }

    private fun getTabSeparator(): View {
        return View(context).also {
            it.setBackgroundColor(0xff8e8e93.toInt())
            it.alpha = 0.3f
        }
    }

    /**
     * Clears every tab and then marks only the one at index; an out-of-range index leaves none
     * selected yet is still passed to the listener and stored.
     */
    fun selectTab(index: Int) {
        tabs.forEach { tab ->
            tab.textView.isSelected = false
            tab.imageView?.isSelected = false
            tab.linearLayout?.isSelected = false
        }

        tabs.getOrNull(index)?.apply {
            textView.isSelected = true
            imageView?.isSelected = true
            linearLayout?.isSelected = true
        }

        onTabSelectedListener?.invoke(index)
        currentSelectIndex = index
    }

    /**
     * Forces a 32dp minimum height instead of deriving one from the background.
     */
    override fun getSuggestedMinimumHeight() = MIN_HEIGHT

    fun setTabs(tabTexts: Array<CharSequence>) {
        createTabs(tabTexts)
    }

}
