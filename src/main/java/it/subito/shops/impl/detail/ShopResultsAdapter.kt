/*
 * Feeds a RecyclerView that shows a shop's detail card, a sortable results header, ad cards,
 * empty-state and expand rows, and two trailing rows: a loading frame and an expandable spacer.
 * Callers change the backing item list through the public methods, and each of them refreshes the
 * list. getItemViewType picks a row type from the position and the item found there. Clicks on
 * ads, favorites, contact buttons and empty-state actions go to the fragment's presenter, cast to
 * ShopResultsPresenter. setShopViewModel must run before the first row is created or bound, and a
 * scroll listener tied to the last bound header slides that header out of view and back.
 */
package it.subito.shops.impl.detail

import ads2.ListingAd
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import shops.viewbinding.AdCardBinding
import shops.viewbinding.FrameBinding
import shops.viewbinding.FrameContainerBinding
import shops.viewbinding.ShopActionsBinding
import shops.viewbinding.ShopDetailBinding
import shops.viewbinding.ShopFooterBinding
import shops.viewbinding.ShopHeaderBinding
import com.tonicartos.superslim.LayoutManager
import app.favorites.FavoriteStateProvider
import app.items.LocationFormatter
import it.subito.ad.ui.baseview.AdCellMainBaseView
import it.subito.ad.ui.baseview.FavoritableAdCell
import it.subito.favorites.ui.FavoriteState
import app.listitems.ShopListItem
import it.subito.shops.impl.R
import it.subito.shops.impl.detail.widget.ListingHeaderView
import app.reply.ReplyChannel
import app.reply.ReplyChannelResolver
import search3.AdSearch
import app.shops.ShopInfo
import adapters2.AdViewHolder
import adapters2.FullScreenViewHolder
import adapters2.ItemViewHolder
import adapters2.ShopActionViewHolder
import adapters2.ShopHeaderViewHolder
import adapters2.ShopViewHolder
import adapters2.SpacerViewHolder
import app.ui3.applyInsets
import app.ui3.hide
import app.ui3.show

class ShopResultsAdapter(
    private val recyclerView: RecyclerView,
    private val fragment: ShopResultsFragment,
    private var adSearch: AdSearch,
    private val searchFormatter: LocationFormatter,
    private val onSortTypeButtonListener: ListingHeaderView.OnSortTypeButtonListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing rows. Positions past its end are synthetic, so the adapter reports two more rows
     * than it holds. Index 0 is never read as data because position 0 is always the shop detail
     * row, and a LoaderItem at index 1 is what shows the sort header.
     */
    private var items: MutableList<ShopListItem> = mutableListOf(ShopListItem.SeparatorItem, ShopListItem.LoaderItem)
    /**
     * Set only by clear and consumed by the next header bind, so the header slides in once per
     * reset.
     */
    private var shouldAnimateHeader = false
    /**
     * True between showLoading and hideLoading. It decides whether the frame row takes its full
     * height, and it pauses header sliding.
     */
    private var loading = false
    private var sortType: Int = 0
    /**
     * Read when position 0 is created and bound, so it must be assigned through setShopViewModel
     * first.
     */
    private lateinit var shopViewModel: ShopInfo
    /**
     * Starts with a provider that reports no favorites until setFavoritesCache supplies another.
     */
    private var favoritesCache: FavoriteStateProvider = FavoriteStateProvider.notFavoriteState
    /**
     * Kept so that a header rebind can detach the previous listener before adding a new one.
     */
    private var scrollListener: HeaderScrollListener? = null
    /**
     * Read when the spacer row binds, to choose between expand and collapse.
     */
    private var expanded = false
    /**
     * Last slide animation; a new slide starts only when this one is not running.
     */
    private var headerAnimator: ObjectAnimator? = null

    private val inflaterLazy = lazy {
        LayoutInflater.from(context)
    }
    private fun inflater(): LayoutInflater {
        return inflaterLazy.value
    }
    private val contextLazy = lazy {
        recyclerView.context
    }
    private val context: Context
        get() = contextLazy.value

    init {
        // Stable ids let RecyclerView match rows across the frequent notifyDataSetChanged calls;
        // see getItemId.
        setHasStableIds(true)
    }

    fun clear() {
        // Resets to the initial separator and loader and re-arms the header slide-in for its next bind.
        items = mutableListOf(ShopListItem.SeparatorItem, ShopListItem.LoaderItem)
        shouldAnimateHeader = true
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Ads are keyed by the hash of their urn field. Every other row uses its view type as
        // id, e.g. the spacer's id is R.id.list_spacer.
        val viewType = getItemViewType(position)
        return if (viewType == R.id.ad_card) {
            (items[position] as ShopListItem.AdListItem).listingAd.urn.hashCode().toLong()
        } else {
            viewType.toLong()
        }
    }

    /**
     * The checks run in this order, and the order matters. A LoaderItem is tested before the
     * trailing rows. The two positions past the list, items.size and items.size + 1, become the
     * frame and the spacer because getOrNull returns null there. Example with items [Separator,
     * Loader, Ad]: itemCount is 5, so 0 is detail, 1 header, 2 ad card, 3 frame and 4 spacer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.id.shop_detail
        } else if (items.getOrNull(position) is ShopListItem.LoaderItem) {
            R.id.shop_header
        } else if (position == itemCount - 2) {
            R.id.search_frame
        } else if (items.getOrNull(position) is ShopListItem.EmptyItem) {
            R.id.shop_actions
        } else if (items.getOrNull(position) is ShopListItem.ExpandShopSearchItem) {
            R.id.shop_footer
        } else if (position == itemCount - 1) {
            R.id.list_spacer
        } else {
            R.id.ad_card
        }
    }

    /**
     * Appends after everything already held, including any empty or expand item.
     */
    fun addAds(ads: ArrayList<ShopListItem>) {
        items.addAll(ads)
        notifyDataSetChanged()
    }

    fun addExpandItem() {
        items.add(ShopListItem.ExpandShopSearchItem(0))
        notifyDataSetChanged()
    }

    fun hideLoading() {
        loading = false
        notifyDataSetChanged()
    }

    fun removeEmptyItem() {
        // Removes an empty item only when it sits at index 3; an empty item anywhere else stays.
        if (items.size > 3 && items[3] is ShopListItem.EmptyItem) {
            items.removeAt(3)
            notifyDataSetChanged()
        }
    }

    fun collapseHeader() {
        expanded = false
        // Refreshes just the spacer, the last row. Posting runs the notification later on the UI
        // thread, outside any layout or scroll pass in progress, because RecyclerView rejects
        // change notifications made during one.
        recyclerView.post { notifyItemChanged(itemCount - 1) }
    }

    fun removeHeaderItem() {
        // Dropping the LoaderItem at index 1 removes the sort header row and makes the detail row
        // bind with its third argument true.
        if (items.size > 1 && items[1] is ShopListItem.LoaderItem) {
            items.removeAt(1)
            notifyDataSetChanged()
        }
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewType = getItemViewType(position)
        if (viewType == R.id.shop_detail) {
            (holder as ShopViewHolder).bind(
                adSearch,
                shopViewModel,
                !(items.size > 1 && items[1] is ShopListItem.LoaderItem),
            )
        } else if (viewType == R.id.shop_header) {
            val shopResultsHeaderViewHolder = holder as ShopHeaderViewHolder
            shopResultsHeaderViewHolder.bind(
                shouldAnimateHeader,
                adSearch,
                sortType,
                fragment,
                searchFormatter,
                onSortTypeButtonListener,
            )
            // Reset after one bind so that later rebinds of the header do not replay the slide-in.
            shouldAnimateHeader = false

            // The old listener is removed so that scrolling drives only the holder just bound.
            scrollListener?.let { recyclerView.removeOnScrollListener(it) }
            scrollListener = HeaderScrollListener(shopResultsHeaderViewHolder)
            recyclerView.addOnScrollListener(scrollListener!!)
        } else if (viewType == R.id.search_frame) {
            // While loading, the frame takes its full-screen height. Otherwise it is hidden and
            // given zero height so it takes no space.
            if (loading) {
                (holder as FullScreenViewHolder).applyHeight()
            } else {
                val fullScreenHolder = holder as FullScreenViewHolder
                fullScreenHolder.itemView.visibility = View.GONE
                val lp: LayoutManager.LayoutParams =
                    LayoutManager.LayoutParams.from(
                        fullScreenHolder.itemView.layoutParams,
                    )
                lp.i()
                lp.height = 0
                fullScreenHolder.itemView.layoutParams = lp
            }
        } else if (viewType == R.id.shop_actions) {
            val frameView = (holder as ItemViewHolder)
            val emptyItem = items[position] as ShopListItem.EmptyItem
            val titleView = frameView.itemView.findViewById<TextView>(R.id.tv_shop_name)!!
            val subtitleView = frameView.itemView.findViewById<TextView>(R.id.tv_shop_address)!!
            titleView.setText(emptyItem.title)
            // A subtitle id of 0 means none and is shown as empty text.
            subtitleView.text = if (emptyItem.subtitle != 0) frameView.itemView.context.resources.getString(emptyItem.subtitle) else ""
            // The illustration is drawn above the title.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, emptyItem.illustrationError, 0, 0)
            val button = frameView.itemView.findViewById<View>(R.id.show_shop_button) as Button
            // NONE hides the button. Any other action shows it and sends that action to the
            // presenter on click.
            if (emptyItem.action != ShopListItem.EmptyItem.EmptyAction.NONE) {
                button.show(false)
                button.setText(emptyItem.buttonMessage)
                button.setOnClickListener {
                    (fragment.presenter as ShopResultsPresenter)
                        .onEmptyItemActionClicked(emptyItem.action)
                }
            } else {
                button.hide(false)
            }
            val lp: LayoutManager.LayoutParams =
                LayoutManager.LayoutParams.from(
                    frameView.itemView.layoutParams,
                )
            lp.i()
            frameView.itemView.layoutParams = lp
        } else if (viewType == R.id.shop_footer) {
            val frameView = (holder as ShopActionViewHolder)
            val expandItem = items[position] as ShopListItem.ExpandShopSearchItem
            frameView.bind(expandItem, fragment)
        } else {
            val lp: LayoutManager.LayoutParams =
                LayoutManager.LayoutParams.from(
                    holder.itemView.layoutParams,
                )
            lp.i()
            holder.itemView.layoutParams = lp
            when (getItemViewType(position)) {
                R.id.ad_card, R.id.list_cell_ad_main -> {
                    val adViewHolder = (holder as AdViewHolder)
                    val item = items[position]
                    val ad = (item as ShopListItem.AdListItem).listingAd
                    // The view id is the urn hash with the sign bit cleared, so it is never
                    // negative; for example, a hash of -5 becomes 2147483643.
                    adViewHolder.itemView.id = ad.urn.hashCode() and 0x7fffffff
                    val favoriteState: FavoriteState
                    val state = favoritesCache.getFavoriteState(ad.urn)
                    // Maps the provider's state to the cell's state: FAVORITE to ON, LOADING to
                    // LOADING, anything else to OFF.
                    favoriteState = when (state) {
                        FavoriteStateProvider.FavoriteState.FAVORITE -> FavoriteState.ON
                        FavoriteStateProvider.FavoriteState.LOADING -> FavoriteState.LOADING
                        else -> FavoriteState.OFF
                    }
                    adViewHolder.bind(item, favoriteState)
                    val adMainView: AdCellMainBaseView = adViewHolder.mainView
                    if (adMainView is FavoritableAdCell) {
                        val fcm: FavoritableAdCell = adMainView
                        // Only cells that support favorites get the toggle, which the presenter
                        // handles.
                        fcm.bindFavoriteClickListener {
                            this@ShopResultsAdapter.onAdFavoriteToggled(
                                ad,
                            )
                        }
                    }
                    val view: View = adViewHolder.itemView
                    // Tapping the card opens the ad through the presenter.
                    view.setOnClickListener { this@ShopResultsAdapter.onAdFavoriteAdded(ad) }
                    // Only company ads whose reply channel is phone get a contact action, which
                    // asks the presenter to contact the advertiser. Other ads have any earlier
                    // contact binding cleared, which matters for reused holders.
                    if (ReplyChannelResolver.getChannel(ad) === ReplyChannel.PHONE && ad.isCompany) {
                        adViewHolder.sellerView.setReplyMethod(
                            ReplyChannelResolver.getChannel(ad),
                        ) { this@ShopResultsAdapter.onAdFavoriteRemoved(ad) }
                    } else {
                        adViewHolder.sellerView.clearContact()
                    }
                }
                R.id.list_spacer -> {
                    val adViewHolderSpacer = (holder as SpacerViewHolder)
                    // The spacer follows the flag set by expandHeader and collapseHeader.
                    if (expanded) {
                        adViewHolderSpacer.expand()
                    } else {
                        adViewHolderSpacer.collapse()
                    }
                }
                else -> {}
            }
            // Hides the frame child in every row of this branch that has one.
            val frameView = holder.itemView.findViewById<View>(R.id.frame)
            if (frameView != null) {
                frameView.hide(false)
            }
        }
    }
    /**
     * Forwards a favorite tap on the ad cell to the presenter's favorite handling.
     */
    fun onAdFavoriteToggled(ad: ListingAd) {
        (fragment.presenter as ShopResultsPresenter).onFavoriteClicked(ad)
    }

    /**
     * Called from the phone reply action; asks the presenter to contact the ad's advertiser.
     */
    fun onAdFavoriteRemoved(ad: ListingAd) {
        (fragment.presenter as ShopResultsPresenter).contactAdvertiser(ad)
    }

    /**
     * Called when the card is tapped; asks the presenter to open the ad.
     */
    fun onAdFavoriteAdded(ad: ListingAd) {
        (fragment.presenter as ShopResultsPresenter).openAd(ad)
    }

    /**
     * Inflates a layout for each type that getItemViewType can return, and throws for any other
     * type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == R.id.shop_detail) {
            val binding: ShopDetailBinding =
                ShopDetailBinding.inflate(inflater(), parent)
            val rootView = binding.getRoot()
            // Reads shopViewModel, so this fails if setShopViewModel has not run.
            viewHolder = ShopViewHolder(rootView, shopViewModel, adSearch, fragment)
        } else if (viewType == R.id.shop_header) {
            val binding: ShopHeaderBinding =
                ShopHeaderBinding.inflate(inflater(), parent)
            val rootView = binding.getRoot()
            viewHolder = ShopHeaderViewHolder(rootView)
        } else if (viewType == R.id.search_frame) {
            val binding: FrameBinding =
                FrameBinding.inflate(inflater(), parent)
            val rootView = binding.getRoot()
            viewHolder = FullScreenViewHolder(rootView)
        } else if (viewType == R.id.shop_actions) {
            val binding: ShopActionsBinding =
                ShopActionsBinding.inflate(inflater(), parent)
            val rootView = binding.getRoot()
            viewHolder = ItemViewHolder(rootView)
        } else if (viewType == R.id.shop_footer) {
            val binding: ShopFooterBinding =
                ShopFooterBinding.inflate(inflater(), parent)
            val rootView = binding.getRoot()
            viewHolder = ShopActionViewHolder(rootView)
        } else if (viewType == R.id.ad_card) {
            val binding = AdCardBinding.inflate(inflater(), parent)
            val rootView = binding.getRoot()
            rootView.applyInsets()
            viewHolder = AdViewHolder(binding.getRoot())
        } else if (viewType == R.id.list_spacer) {
            val binding = FrameContainerBinding.inflate(inflater(), parent)
            val rootView = binding.getRoot()
            viewHolder =
                SpacerViewHolder(rootView)
        } else {
            throw RuntimeException("Attempting to create unsupported viewType: $viewType")
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // Two rows beyond the list: the loading frame and the spacer. For example, the initial two
        // items give four rows.
        return items.size + 2
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Clearing the animation and returning true lets RecyclerView recycle a holder whose view
        // still had transient animation state.
        holder.itemView.clearAnimation()
        return true
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? AdViewHolder)?.reset()
    }

    fun setShopViewModel(shopViewModel: ShopInfo) {
        this.shopViewModel = shopViewModel
    }

    fun showLoading() {
        loading = true
        notifyDataSetChanged()
    }

    fun addEmptyItem(
        @StringRes titleRes: Int,
        @StringRes buttonRes: Int,
        @DrawableRes illustrationRes: Int,
        @StringRes subtitleRes: Int,
        action: ShopListItem.EmptyItem.EmptyAction,
    ) {
        items.add(ShopListItem.EmptyItem(titleRes, buttonRes, illustrationRes, subtitleRes, action))
        notifyDataSetChanged()
    }

    fun expandHeader() {
        expanded = true

        recyclerView.post { notifyItemChanged(itemCount - 1) }
    }

    /**
     * Updates only the favorite state of ad rows on screen instead of refreshing the whole list.
     * Rows bound later read the new provider in onBindViewHolder.
     */
    fun setFavoritesCache(favoritesCache: FavoriteStateProvider) {
        this.favoritesCache = favoritesCache

        // Update only all shown items.
        val recyclerView = recyclerView
        val layoutManager = recyclerView.layoutManager
        // Visible rows are looked up only with the section layout manager. With any other manager,
        // visible rows keep their old state until they are rebound.
        if (layoutManager is LayoutManager) {
            val firstVisible: Int
            var lastVisible: Int

            val view: View? = layoutManager.findFirstVisibleItem()
            firstVisible = if (view != null) layoutManager.getPosition(view) else -1
            lastVisible = layoutManager.findLastVisibleItemPosition()
            // A -1 from either end means nothing is visible, so nothing is updated. lastVisible is
            // raised by one because until excludes its end; for example, first 2 and last 5 visit
            // 2, 3, 4 and 5.
            if (firstVisible >= 0 && lastVisible >= 0) {
                lastVisible++
                for (i in firstVisible until lastVisible) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i)
                    // Non-ad rows and positions without a holder are skipped.
                    if (holder is AdViewHolder) {
                        val ad = holder.ad
                        val state = favoritesCache.getFavoriteState(ad.urn)
                        val favoriteState =
                            when (state) {
                                FavoriteStateProvider.FavoriteState.FAVORITE -> FavoriteState.ON
                                FavoriteStateProvider.FavoriteState.LOADING -> FavoriteState.LOADING
                                else -> FavoriteState.OFF
                            }
                        holder.updateFavorite(favoriteState)
                    }
                }
            }
        }
    }

    /**
     * Slides the header of one bound holder up when the list starts scrolling down, and back when
     * it scrolls up again.
     */
    private inner class HeaderScrollListener(
        private val holder: ShopHeaderViewHolder,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)
            // Does nothing once the holder is no longer bound to a position, or while loading.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION || loading) {
                return
            }

            val itemView: View = holder.itemView
            val headerView = holder.headerView
            val visibleHeight = headerView.height
            // Hides the header when the header row is flush with the top, scrolling is downward
            // and the header is not offset; for example, a 120 px header animates to -120.
            if (itemView.top == 0 && dy > 0 && headerView.translationY == 0f) {
                this@ShopResultsAdapter.slideHeader(headerView, -visibleHeight)
            } else if (itemView.top + dy < 0 && dy < 0 && headerView.translationY == -visibleHeight.toFloat()) {
                this@ShopResultsAdapter.slideHeader(headerView, 0)
            }
        }
    }

    fun setAdSearch(newAdSearch: AdSearch) {
        this.adSearch = newAdSearch
        notifyDataSetChanged()
    }

    private fun slideHeader(
        headerView: ListingHeaderView,
        translationY: Int,
    ) {
        // A slide requested while another is running is dropped, not queued, so the header never
        // gets two competing animations.
        if (headerAnimator == null || !headerAnimator!!.isRunning) {
            headerAnimator = ObjectAnimator.ofFloat(headerView, View.TRANSLATION_Y, translationY.toFloat())
                .setDuration(300L)
            headerAnimator!!.start()
        }
    }
}
