package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import r2.o_2

class FragmentTabAdapter(private val fragments: List<Fragment>, private val titles: List<String>, fm: FragmentManager) : o_2(fm, 1) {

    override fun e(): Int = fragments.size

    override fun g(position: Int): CharSequence? = when {
        // Positions past the titles list get an empty title instead of throwing.
        position >= titles.size -> ""
        else -> titles[position]

    }

    override fun u(position: Int): Fragment = when {
        // An out-of-range position yields a new empty Fragment instead of throwing.
        position >= fragments.size -> Fragment()
        else -> fragments[position]
    }
}
