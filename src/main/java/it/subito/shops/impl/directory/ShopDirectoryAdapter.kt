/*
 * Feeds a RecyclerView with shop list items followed by one trailing loader row, so the adapter
 * count is always one more than the data list. Data rows are appended or cleared through the list
 * methods with matching change notifications. The loader row is shown or collapsed by flipping a
 * flag and posting a rebind of the last position. Items that are request states become action rows
 * with a search-on-map button. Every other item is bound as a shop row whose click goes to the
 * presenter's shop-detail navigation. The companion entry point turns a request state back into a
 * fresh presenter search.
 */
package it.subito.shops.impl.directory

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.logging.Logs
import app.pagination.ItemListAdapter
import app.shops.ShopInfo
import app.listitems.ShopListItem
import app.menu.support.ActionClickListener
import ui.shops.states.ShopRequestState
import ui.shops.states.ShopSelectedState

class ShopDirectoryAdapter(
    protected val context: ShopDirectoryActivity,
    private val activity: ShopDirectoryActivity?
) : ItemListAdapter<ShopListItem, RecyclerView.ViewHolder>() {

    // Rebinds the loader row after its visibility changed
    private val refreshRunnable = Runnable { notifyItemChanged(itemCount - 1) }
    /**
     * Created once from the context and reused for every holder that onCreateViewHolder inflates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds only data rows; the loader is not stored here, so for every position below items.size
     * the adapter position equals the list index.
     */
    @JvmField val items: MutableList<ShopListItem> = ArrayList()
    /**
     * Starts true, so the loader row is expanded before the first page arrives.
     */
    protected var loaderVisible = true

    init {
        // Stable ids come from getItemId below, where the loader row always gets the same fixed
        // id.
        setHasStableIds(true)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, and
     * posted rebinds run there.
     */
    private val handler = Handler()

    override fun addAll(listItems: Collection<ShopListItem>) {
        // An empty batch is skipped, so no zero-length insertion is ever notified.
        if (!listItems.isEmpty()) {
            val oldSize = items.size
            items.addAll(listItems)
            // Example: with 10 items, adding 5 notifies an insertion at positions 10 to 14, and
            // the loader moves from position 10 to 15.
            notifyItemRangeInserted(oldSize, listItems.size)
        }
    }

    override fun clear() {
        items.clear()
        // After clearing, the count is still 1, so only the loader row remains.
        notifyDataSetChanged()
    }

    fun hideLoader() {
        loaderVisible = false
        // The rebind is posted, not run directly, and itemCount is read only when the runnable
        // runs, so it hits whatever row is last at that moment.
        handler.post(refreshRunnable)
    }

    fun showLoader() {
        loaderVisible = true
        handler.post(refreshRunnable)
    }

    override fun getItemCount(): Int {
        return items.size + 1 // Last is loader
    }

    override fun getItemId(position: Int): Long {
        // Data-row ids are the item's hashCode, so their stability depends on that hashCode; the
        // loader row uses the fixed LAYOUT_LOADER id.
        return if (position < items.size) items[position].hashCode().toLong() else LAYOUT_LOADER
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The loader check comes first, so items is never indexed at items.size.
            position == itemCount - 1 -> TYPE_LOADER // Last is loader
            // Any item that is not a ShopRequestState falls through to TYPE_ITEM, and
            // onBindViewHolder casts it to ShopSelectedState.
            items[position] is ShopRequestState -> TYPE_ACTION
            else -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val shopHolder = holder as ShopViewHolder
                // Every non-request item must be a ShopSelectedState, or this cast throws.
                val shopSelectedState = items[position] as ShopSelectedState
                val shopInfo = ShopInfo(context, shopSelectedState.shop)
                shopHolder.bind(shopInfo, activity)
            }
            TYPE_LOADER -> {
                val loaderHolder = holder as LoaderViewHolder
                val progressView = loaderHolder.progressView
                // The loader is toggled through both visibility and height; a height of 0
                // collapses the row instead of leaving an empty gap.
                if (loaderVisible) {
                    progressView.visibility = View.VISIBLE
                    val layoutParams = progressView.layoutParams
                    layoutParams.height = loaderHolder.loaderHeight
                    progressView.layoutParams = layoutParams
                } else {
                    progressView.visibility = View.GONE
                    val layoutParams = progressView.layoutParams
                    layoutParams.height = 0
                    progressView.layoutParams = layoutParams
                }
            }
            TYPE_ACTION -> {
                val actionHolder = holder as ActionViewHolder
                val shopRequestState = items[position] as ShopRequestState
                actionHolder.textView.text = shopRequestState.query
                actionHolder.actionButton.setText(R.string.shops_try_search_on_map)
                // A new listener is set on every bind, replacing the one a recycled holder carried
                // for its previous request state.
                actionHolder.actionButton.setOnClickListener(ActionClickListener(this, shopRequestState, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            TYPE_ITEM -> ShopViewHolder(inflater.inflate(R.layout.item_shop_directory, parent, false))
            TYPE_LOADER -> LoaderViewHolder(inflater.inflate(R.layout.item_shop_directory_loader, parent, false))
            TYPE_ACTION -> ActionViewHolder(inflater.inflate(R.layout.item_shop_action_row, parent, false))
            else -> throw RuntimeException("Attempting to create unsupported viewType: $itemType")
        }
    }

    /**
     * Returning true tells RecyclerView to recycle the holder anyway, once its animation has been
     * cleared.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        Logs.forest.log("onFailedToRecycleView %s", holder.adapterPosition)
        holder.itemView.clearAnimation()
        return true
    }

    /**
     * Each view lookup uses !!, so building the holder throws if the inflated layout lacks one of
     * these ids.
     */
    private class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.image)!!
        private val title = itemView.findViewById<TextView>(R.id.title)!!
        private val subtitle = itemView.findViewById<TextView>(R.id.subtitle)!!
        private val typeView = itemView.findViewById<TextView>(R.id.sub_title)!!

        fun bind(shopInfo: ShopInfo, activity: ShopDirectoryActivity?) {
            val url = shopInfo.url
            image.loadImage(url, true)
            title.text = shopInfo.name
            val phone = shopInfo.phone
            subtitle.text = phone
            // The phone row is hidden when there is no phone, and the type line is visible only
            // when the shop has opening hours.
            subtitle.visibility = if (shopInfo.hasPhone()) View.VISIBLE else View.GONE
            typeView.visibility = if (shopInfo.hasOpeningHours()) View.VISIBLE else View.GONE
            val subTitle = shopInfo.buildTitle("SHOP_DIRECTORY_TYPE")
            typeView.text = subTitle
            // When the adapter was built with a null activity, the click does nothing; otherwise
            // the presenter must be a ShopDirectoryPresenter for the cast to succeed.
            itemView.setOnClickListener {
                if (activity != null) {
                    (activity.presenter as ShopDirectoryPresenter).openShopDetail(shopInfo.shop)
                }
            }
        }
    }

    private class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<TextView>(R.id.action_row_text)!!
        val actionButton: Button = itemView.findViewById<Button>(R.id.action_row_button)!!
    }

    private class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressView: View = itemView.findViewById<View>(R.id.progress)!!
        /**
         * Resolved to pixels once per holder and applied each time the loader is shown.
         */
        val loaderHeight: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.shop_directory_loader_height)
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_LOADER = 1
        private const val TYPE_ACTION = 2
        /**
         * Fixed stable id for the loader row, returned by getItemId for the position past the data
         * rows.
         */
        private const val LAYOUT_LOADER = 2131363100L

        /** The action row's button (ActionClickListener, the last case). */
        @JvmStatic
        fun onLoadMore(adapter: ShopDirectoryAdapter, shopRequestState: ShopRequestState) {
            // When there is no activity, nothing happens; otherwise requestShops runs
            // startLoading, which resets the shown results before the search restarts with these
            // params.
            val activity = adapter.activity
            if (activity != null) {
                val params = shopRequestState.params
                (activity.presenter as ShopDirectoryPresenter).requestShops(params)
            }
        }
    }
}
