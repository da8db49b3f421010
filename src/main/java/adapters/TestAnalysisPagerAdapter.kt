/*
 * Hands a ViewPager a fixed list of prebuilt fragments with their titles. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The pages of a test's analysis (overview, sections, compare...), each with its tab title. */
class TestAnalysisPagerAdapter(fragmentManager: FragmentManager, private val tabs: List<PagerTab>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    class PagerTab(val fragment: Fragment, val title: String?)

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title

    /**
     * Returns null for an index outside the tabs, where getItem would throw.
     */
    fun getFragmentAt(position: Int): Fragment? = tabs.getOrNull(position)?.fragment
}
