package pager

import android.view.View
import android.view.ViewGroup

/**
 * A ViewPager adapter in the RecyclerView style: a page's holder is created, then bound to its
 * position, and told when its page leaves the pager.
 */
abstract class RecyclingPagerAdapter : ViewHolderPagerAdapter<RecyclingPagerAdapter.ViewHolder>() {

    open class ViewHolder(itemView: View) : ViewHolderPagerAdapter.ViewHolder(itemView)

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    abstract fun onBindViewHolder(viewHolder: ViewHolder, position: Int)

    open fun onViewRecycled(holder: ViewHolder, position: Int) {}

    override fun createViewHolder(parent: ViewGroup, type: Int): ViewHolder = onCreateViewHolder(parent, type)

    override fun bindViewHolder(holder: ViewHolder, position: Int) = onBindViewHolder(holder, position)

    override fun prepareHolder(holder: ViewHolder, viewType: Int) {}

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        onViewRecycled(item as ViewHolder, position)
    }
}
