/*
 * Hands a fixed fragment list to FragmentPagerAdapter, which keeps only the current page resumed;
 * page count and order follow the list.
 */
package com.valtenix.smooth.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Home's pages, one per bottom navigation item. */
class HomePagerAdapter(private val fragments: List<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
