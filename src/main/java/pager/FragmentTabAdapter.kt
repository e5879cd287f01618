/*
 * Feeds a ViewPager from fixed fragment and title lists. The page count follows fragments only, so
 * positions past the titles list get an empty title instead of an index error.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTabAdapter(private val fragments: List<Fragment>, private val titles: List<String>, fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = when {
        position >= titles.size -> ""
        else -> titles[position]

    }

    override fun getItem(position: Int): Fragment = when {
        position >= fragments.size -> Fragment()
        else -> fragments[position]
    }
}
