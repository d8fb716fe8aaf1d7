/*
 * Supplies the pages of a ViewPager2 as fragments, one per QuestionItem, built by a
 * QuestionFragmentFactory that uses the host fragment's child fragment manager and the parent
 * presenter. setItems diffs the incoming list against the held one by id and then by equality,
 * dispatches the changes, and only then replaces the list.
 */
package com.fenlelia.trust.feedback.input.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FeedbackTabsAdapter(
    fragment: FeedbackInputFragment,
    parentPresenter: FeedbackInputPresenter
) : FragmentStateAdapter(fragment) {

    private var items: List<QuestionItem> = emptyList()
    private val fragmentFactory = QuestionFragmentFactory(fragment.childFragmentManager, parentPresenter)

    fun setItems(items: List<QuestionItem>) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = this@FeedbackTabsAdapter.items.size
            override fun getNewListSize(): Int = items.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@FeedbackTabsAdapter.items[oldItemPosition].id == items[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@FeedbackTabsAdapter.items[oldItemPosition] == items[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
        // This assignment must come after calculateDiff, because the callback reads the old list
        // through the field; assigning first would compare the new list with itself.
        this.items = items
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentFactory.createFragment(items[position])
    }

    override fun getItemCount(): Int = items.size
}
