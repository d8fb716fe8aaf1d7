/*
 * Feeds a RecyclerView with listing rows from a mutable list of feed items, plus one trailing
 * spacer row that is not in the list. getItemViewType picks each row's kind from the item's type
 * and the current layout. onCreateViewHolder and onBindViewHolder then build and fill the matching
 * holder, and every row action is reported to the host's searchPresenter. setViewType must run
 * before any row is typed or bound, because currentViewType is lateinit. withViewType and
 * withItems return a replacement adapter that carries over the favorite provider and loading flag,
 * with either a new layout or a new item list.
 */
package it.subito.listing.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import advsize.AdvIntSizeProvider
import app.classifieds.isBusinessType
import app.favorites.FavoriteStateProvider
import app.feed.item.AdItem
import app.feed.item.BannerItem
import app.feed.item.ExpandSearchItem
import app.feed.item.GeoBoostAdItem
import app.feed.item.ListItem2
import app.layouts.ListLayout
import app.reply.ReplyChannel
import app.reply.ReplyChannelResolver
import app.ui3.applyInsets
import ads2.ListingAd
import banner2.BannerViewHolder
import count.CountProvider
import it.subito.ad.ui.baseview.CarouselView
import it.subito.ad.ui.baseview.FavoritableAdCell
import it.subito.favorites.ui.FavoriteState
import it.subito.R
import listing.AdViewHolder
import listing.ButtonTextViewHolder
import listing.GeoBoostCarouselAdViewHolder
import listing.SpacerViewHolder

class SearchResultsAdapter(
        private val recyclerView: RecyclerView,
        private val actionListener: SearchResultsFragment,
        private val advIntSizeProvider: AdvIntSizeProvider,
        private val items: MutableList<ListItem2>,
        private var loading: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unset until setViewType runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentViewType: ListLayout
    @LayoutRes
    private var layoutId = 0
    /**
     * Not carried over by withViewType or withItems. A replacement adapter starts with it false.
     */
    private var multiAdEnabled = false
    /**
     * Lazy, so it can name contextLazy, which is declared after it; both resolve only at first
     * inflation.
     */
    private val inflaterLazy = lazy { LayoutInflater.from(contextLazy.value) }
    private val contextLazy = lazy { recyclerView.context }
    private var favoriteStatusProvider: FavoriteStateProvider = FavoriteStateProvider.notFavoriteState

    /** The host whose presenter the rows report to. */
    interface ActionListener {
        val searchPresenter: ListingView
    }

    init {
        // With stable ids, RecyclerView matches rows by getItemId across full data-set changes.
        setHasStableIds(true)
    }

    /**
     * The spacer row survives, so the count drops to 1.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra slot is the bottom spacer, whose position equals items.size.
        return items.size + 1
    }

    override fun getItemId(position: Int): Long {
        val viewType = getItemViewType(position)
        return when (viewType) {
            // Ad rows with equal urn hashes get equal ids, and a non-AdItem here gets 0.
            R.id.row_small_ad, R.id.vh_item_carousel_ad_favoritable_cell, R.id.vh_item_smartphone_multiad -> {
                ((items[position] as? AdItem)?.listingAd?.urn?.hashCode() ?: 0).toLong()
            }
            R.id.vh_item_banner -> {
                // Banners combine view type, the bound holder's count and the position
                ((viewType * 31 + ((recyclerView.findViewHolderForAdapterPosition(position) as? CountProvider)?.count ?: 0)) * 31 + position).toLong()
            }
            R.id.vh_item_geo_boost -> {
                ((items[position] as? GeoBoostAdItem)?.listingAds?.hashCode() ?: 0).toLong()
            }
            else -> {
                // Spacer and load-more rows use their view-type id as item id, so each kind shares
                // a single id.
                viewType.toLong()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return when {
            // The spacer is checked first because getOrNull returns null for its position.
            position == itemCount - 1 -> R.id.row_bottom_spacer
            item is ExpandSearchItem -> R.id.row_load_more
            item is BannerItem -> R.id.vh_item_banner
            item is GeoBoostAdItem -> R.id.vh_item_geo_boost
            // In SMALL_LIST every remaining item becomes a small-ad row. Otherwise an AdItem with
            // 2 or more images becomes a multi-ad row, but only while multi-ad is enabled.
            currentViewType == ListLayout.SMALL_LIST -> R.id.row_small_ad
            multiAdEnabled && item is AdItem && item.listingAd.images.size > 1 -> R.id.vh_item_smartphone_multiad
            else -> R.id.vh_item_carousel_ad_favoritable_cell
        }
    }

    fun addItems(newItems: Collection<ListItem2>) {
        if (newItems.isNotEmpty()) {
            // The old size is the spacer's position, so new items are inserted just above the
            // spacer, which moves down.
            val lastPosition = items.size
            items.addAll(newItems)
            notifyItemRangeInserted(lastPosition, newItems.size)
        }
    }

    fun addExpandItem(item: ExpandSearchItem) {
        // No expand row is added to an empty list, and none is added twice in a row.
        if (items.isNotEmpty() && items.last() !is ExpandSearchItem) {
            items.add(item)
            notifyItemInserted(items.lastIndex)
        }
    }

    fun withViewType(newViewType: ListLayout): SearchResultsAdapter {
        // Passes the same items list, so both adapters read and change one list.
        val adapter = SearchResultsAdapter(recyclerView, actionListener, advIntSizeProvider, items, loading)
        // The provider is applied before the view type; setFavoriteStatusProvider only refreshes
        // visible holders and does not read currentViewType.
        adapter.setFavoriteStatusProvider(favoriteStatusProvider)
        adapter.setViewType(newViewType)
        return adapter
    }

    fun withItems(newItems: ArrayList<ListItem2>): SearchResultsAdapter {
        // Requires setViewType to have run on this adapter.
        val viewType = this.currentViewType
        val adapter = SearchResultsAdapter(recyclerView, actionListener, advIntSizeProvider, newItems, loading)
        adapter.setFavoriteStatusProvider(favoriteStatusProvider)
        adapter.setViewType(viewType)
        return adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            R.id.row_load_more -> {
                ButtonTextViewHolder(inflater.inflate(R.layout.vh_item_button_text, parent, false))
            }
            R.id.vh_item_banner -> {
                BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_item_banner, parent, false))
            }
            // Both kinds inflate layoutId, so the carousel-cell layout is whatever the current
            // ListLayout supplies.
            R.id.row_small_ad, R.id.vh_item_carousel_ad_favoritable_cell -> {
                val view = inflater.inflate(layoutId, parent, false)
                view.applyInsets()
                AdViewHolder(view)
            }
            R.id.vh_item_smartphone_multiad -> {
                val view = inflater.inflate(R.layout.vh_item_smartphone_multiad, parent, false)
                view.applyInsets()
                AdViewHolder(view)
            }
            R.id.row_bottom_spacer -> {
                SpacerViewHolder(inflater.inflate(R.layout.row_bottom_spacer, parent, false))
            }
            R.id.vh_item_geo_boost -> {
                val view = ComposeView(parent.context)
                GeoBoostCarouselAdViewHolder(view) {
                    actionListener.searchPresenter.onAdClicked(AdItem(it, emptyList()))
                }
            }
            else -> {
                // Reached for any type id that getItemViewType does not return.
                throw RuntimeException("Attempting to create unsupported viewType: $type")
            }
        }
    }

    private val inflater: LayoutInflater
        get() = inflaterLazy.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var carouselView: CarouselView?
        when (getItemViewType(position)) {
            R.id.row_load_more -> {
                val viewHolder = holder as ButtonTextViewHolder
                val expandSearchItem = items[position] as ExpandSearchItem
                viewHolder.title.setText(expandSearchItem.message)
                viewHolder.button.setOnClickListener {
                    actionListener.searchPresenter.onSearchClicked(expandSearchItem.adSearch, ListingView.ExpandTrigger.LAST_LISTING_ITEM)
                }
            }
            R.id.vh_item_banner -> {
                val viewHolder = holder as BannerViewHolder
                val bannerItem = items[position] as BannerItem
                val adView = actionListener.searchPresenter.getBannerView(position, bannerItem)
                adView?.let { viewHolder.bindBanner(it) }
            }
            R.id.vh_item_carousel_ad_favoritable_cell, R.id.row_small_ad, R.id.vh_item_smartphone_multiad -> {
                val viewHolder = holder as AdViewHolder
                val adItem = items[position] as AdItem
                val ad = adItem.listingAd
                // Masking clears the sign bit, so the view id is never negative. A hash of -5
                // becomes 2147483643.
                viewHolder.itemView.id = ad.urn.hashCode() and Int.MAX_VALUE
                // FAVORITE maps to ON and LOADING to LOADING; any other state shows OFF.
                viewHolder.bind(adItem, when (favoriteStatusProvider.getFavoriteState(ad.urn)) {
                    FavoriteStateProvider.FavoriteState.FAVORITE -> FavoriteState.ON
                    FavoriteStateProvider.FavoriteState.LOADING -> FavoriteState.LOADING
                    else -> FavoriteState.OFF
                })
                (viewHolder.mainView as? FavoritableAdCell)?.bindFavoriteClickListener {
                    actionListener.searchPresenter.onFavoriteClicked(ad)
                }
                viewHolder.itemView.setOnClickListener {
                    actionListener.searchPresenter.onAdClicked(adItem)
                }
                // Only cells whose main view is a CarouselView get a swipe listener. The index
                // search scans every item and returns -1 when there is no multi-ad row, and that
                // matches no position.
                carouselView = viewHolder.mainView as? CarouselView
                carouselView?.let { view ->
                    view.setItemClickListener(AdSwipeListener(ad, position, view))
                    // Only the first multi-ad cell resets its carousel while ads are pending
                    if (position == items.indices.indexOfFirst { getItemViewType(it) == R.id.vh_item_smartphone_multiad } && actionListener.searchPresenter.hasPendingAds) {
                        view.resetCarousel()
                        actionListener.searchPresenter.onCarouselOnboardingShown()
                    }
                }
                // The contact button shows only for business ads replying by phone. Otherwise it
                // is cleared, because a reused holder may still hold an earlier ad's contact.
                if (ReplyChannelResolver.getChannel(ad) == ReplyChannel.PHONE && ad.isBusinessType) {
                    viewHolder.sellerView.setReplyMethod(ReplyChannelResolver.getChannel(ad)) { actionListener.searchPresenter.onContactClicked(ad) }
                } else {
                    viewHolder.sellerView.clearContact()
                }
            }
            R.id.row_bottom_spacer -> {
                val viewHolder = holder as SpacerViewHolder
                // loading is set false only by postNotifyDataChanged, so the spacer stays expanded
                // until then.
                if (loading) {
                    viewHolder.expand()
                } else {
                    viewHolder.collapse()
                }
            }
            R.id.vh_item_geo_boost -> {
                val viewHolder = holder as GeoBoostCarouselAdViewHolder
                val item = items[position] as GeoBoostAdItem
                viewHolder.bind(item)
            }
            else -> {
                // The message names the layout, not the row type that failed.
                throw RuntimeException("Attempting to create unsupported viewType: $currentViewType")
            }
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Returning true tells RecyclerView to recycle the holder even though it kept transient
        // state.
        holder.itemView.clearAnimation()
        return true
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? AdViewHolder)?.clearState()
    }

    fun setMultiAdEnabled(enabled: Boolean) {
        // No rows are refreshed here. The flag takes effect as rows are next typed and bound.
        multiAdEnabled = enabled
    }

    fun setFavoriteStatusProvider(value: FavoriteStateProvider) {
        favoriteStatusProvider = value
        val layoutManager = recyclerView.layoutManager
        // Needs a LinearLayoutManager. Visible positions are -1 when nothing is laid out, which
        // skips the loop.
        val mLayoutManager = (layoutManager as? LinearLayoutManager)?.takeIf { it.findFirstVisibleItemPosition() >= 0 && it.findLastVisibleItemPosition() >= 0 }
        mLayoutManager?.let {
            for (i in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) as? AdViewHolder
                viewHolder?.run {
                    // Visible ad holders update their favorite icon in place without a rebind.
                    // Rows off screen pick up the new provider on their next bind.
                    updateFavorite(favoriteStatusProvider.getFavoriteState(ad.urn).let { state ->
                        when (state) {
                            FavoriteStateProvider.FavoriteState.FAVORITE -> FavoriteState.ON
                            FavoriteStateProvider.FavoriteState.LOADING -> FavoriteState.LOADING
                            else -> FavoriteState.OFF
                        }
                    })
                }
            }
        }
    }

    fun setViewType(viewType: ListLayout) {
        currentViewType = viewType
        // Rows already created keep their old layout until the adapter is notified or replaced.
        layoutId = viewType.layoutId
    }

    fun postNotifyDataChanged() {
        loading = false
        // The refresh is posted to the view's message queue, so it runs after the current call
        // returns.
        recyclerView.post { notifyDataSetChanged() }
    }

    fun isCardItem(position: Int): Boolean {
        // Positions outside items, including the spacer, are never cards.
        if (position >= 0 && position <= items.lastIndex) {
            val viewType = getItemViewType(position)
            // Multi-ad, banner, geo-boost and load-more rows are not cards.
            return viewType == R.id.row_small_ad || viewType == R.id.vh_item_carousel_ad_favoritable_cell
        }
        return false
    }

    /**
     * position is fixed at bind time and changes only when the row is bound again.
     */
    inner class AdSwipeListener constructor(private val ad: ListingAd, private val position: Int, private val adView: CarouselView) : CarouselView.Sides {

        override fun onSwipe(dx: Int, dy: Int, gestureDirection: CarouselView.Sides.Side) {
            actionListener.searchPresenter.onSwipeAd(ad, dx, dy, position, gestureDirection)
            // Swiping is turned back on after every reported gesture.
            adView.setSwipeEnabled(true)
        }
    }
}
