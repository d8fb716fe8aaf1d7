package pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A ViewPager adapter whose pages are view holders: each page gets a holder of its item's view
 * type, which is prepared and then bound to the item's position.
 */
abstract class ViewHolderPagerAdapter<VH : ViewHolderPagerAdapter.ViewHolder> : PagerAdapter() {

    /** One page's view. */
    open class ViewHolder(val view: View)

    /** The holders of the pages the pager holds now, by position. */
    private val visibleHolders = HashMap<Int, VH>()

    protected abstract fun createViewHolder(parent: ViewGroup, type: Int): VH

    protected abstract fun bindViewHolder(holder: VH, position: Int)

    protected abstract fun prepareHolder(holder: VH, viewType: Int)

    open fun getItemViewType(position: Int): Int = 0

    /** The holder of the page at [position] while the pager holds it, else null. */
    fun getVisibleHolder(position: Int): VH? = visibleHolders[position]

    /** An item was inserted at [position]: the pages from there on move up by one. */
    fun notifyItemInserted(position: Int) {
        val moved = visibleHolders.filterKeys { it >= position }
        moved.keys.forEach { visibleHolders.remove(it) }
        moved.forEach { (key, holder) -> visibleHolders[key + 1] = holder }
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val type = getItemViewType(position)
        val holder = createViewHolder(container, type)
        container.addView(holder.view)
        prepareHolder(holder, type)
        bindViewHolder(holder, position)
        visibleHolders[position] = holder
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView((item as ViewHolder).view)
        if (visibleHolders[position] === item) visibleHolders.remove(position)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as ViewHolder).view === view

    /** After a change every page is built again, so an inserted item shows at its place. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
