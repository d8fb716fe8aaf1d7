package it.subito.saved.impl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The saved sections' three pages, in tab order; the tabs show their own views, not page titles. */
internal class SavedSectionsPagerAdapter(
    fragmentManager: FragmentManager,
    firstFragment: Fragment,
    secondFragment: Fragment,
    thirdFragment: Fragment,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = listOf(firstFragment, secondFragment, thirdFragment)

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
