/*
 * Shows a paged list of shops driven by an injected presenter, which calls back through the
 * ShopDirectoryView methods. onCreate sets up the RecyclerView, starts observing, shows the loader
 * and sends the first request. That request is a search with params restored from saved state, or
 * else a request with default all-category params sorted ADSDESC. The current params are held in
 * `params`, which is assigned only by updateSearchToolbar and is reused for saving state, opening
 * filters and retrying. Reaching the end of the list calls presenter.refresh, and params returned
 * by the filters screen start a new request.
 */
package it.subito.shops.impl.directory

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import search.geo.ExpandSearchLevel
import logging2.AndroidInjection
import it.subito.common.ui.coordinator.QuickHideBehavior
import it.subito.common.ui.itemdecoration.LineItemDecoration
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.networking.models.geo.Geo
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.R
import it.subito.shops.impl.models.ShopRequestParams
import javax.inject.Inject
import app.pagination.LinearEndlessScrollListener
import app.items.LocationFormatter
import shops.viewbinding.ShopDirectoryBinding
import app.tracking2.HttpErrorMapper
import app.tracking2.ShopDirectoryView
import app.listitems.ShopListItem
import ui.shops.states.ShopRequestState
import viewutils.hide
import viewutils.show

class ShopDirectoryActivity : AppCompatActivity(), ShopDirectoryView {

    @Inject lateinit var presenter: ShopDirectoryPresenter
    @Inject lateinit var searchFormatter: LocationFormatter
    @Inject lateinit var snackbarProxy: SnackbarFactory
    private lateinit var params: ShopRequestParams
    private lateinit var adapter: ShopDirectoryAdapter
    /**
     * Nullable because it is built only when the layout manager is a LinearLayoutManager;
     * resetScrollListener replaces it.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Not thread-safe, so it must be first read on the main thread; setContentView in onCreate is
     * its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ShopDirectoryBinding.inflate(layoutInflater) }

    /**
     * Removes the old listener before attaching a new one, so only one instance is ever
     * registered. If the layout manager is not a LinearLayoutManager, the previous instance is
     * kept and attached again.
     */
    private fun resetScrollListener() {
        scrollListener?.let {
            binding.recycler.removeOnScrollListener(it)
        }

        val layoutManager = binding.recycler.layoutManager
        if (layoutManager is LinearLayoutManager) {
            scrollListener = EndlessScrollListener(layoutManager, this)
        }
        scrollListener?.let { binding.recycler.addOnScrollListener(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects the lateinit fields before super.onCreate, so they are set before anything below
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.appToolbar)
        binding.appToolbar.setNavigationIcon(R.drawable.ic_config_nav_back_24)
        binding.appToolbar.setNavigationOnClickListener { finish() }

        // Created before the RecyclerView block because that block assigns it to the list.
        adapter = ShopDirectoryAdapter(this, this)

        with(binding.recycler) {
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            setHasFixedSize(true)
            addItemDecoration(LineItemDecoration(context, 0))
            layoutManager = LinearLayoutManager(context)
            // Glide.get returns the app-wide Glide instance, so this lowers the memory category
            // for all Glide loads, not only this list.
            Glide.get(context).setMemoryCategory(MemoryCategory.LOW)
            // The qualifier is needed because inside with(binding.recycler) a bare `adapter` would
            // refer to the RecyclerView's own property.
            adapter = this@ShopDirectoryActivity.adapter
        }

        // Must run after the layout manager is set, or the LinearLayoutManager check inside would
        // fail and no listener would be attached.
        resetScrollListener()

        // Observation starts before any request is sent; the loader stays up until a callback
        // changes the state.
        presenter.observeShops()
        showState(ViewState2.LOADER)

        // With restored params the presenter runs search; if the saved bundle holds none, the same
        // default request as a fresh launch is sent.
        if (savedInstanceState != null) {
            val requestedParams = savedInstanceState.getParcelable<ShopRequestParams>(KEY_PARAMS)
            if (requestedParams != null) {
                presenter.search(requestedParams)
            } else {
                presenter.requestShops(
                    ShopRequestParams.Builder(
                        Geo.EMPTY,
                        null,
                        ShopType.ALL_CATEGORIES,
                        ShopRequestParams.SortOrder.ADSDESC,
                        null,
                        null,
                        true
                    ).build()
                )
            }
        } else {
            presenter.requestShops(
                ShopRequestParams.Builder(
                    Geo.EMPTY,
                    null,
                    ShopType.ALL_CATEGORIES,
                    ShopRequestParams.SortOrder.ADSDESC,
                    null,
                    null,
                    true
                ).build()
            )
        }

        binding.toolbar.setOnClickListener { openFilters() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the presenter when the activity is destroyed.
        presenter.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Precondition: params must already have been set by updateSearchToolbar, because reading
        // an unset lateinit throws.
        outState.putParcelable(KEY_PARAMS, params)
        super.onSaveInstanceState(outState)
    }

    override fun pauseScrolling() {
        scrollListener?.enable()
    }

    override fun resumeScrolling() {
        scrollListener?.disable()
    }

    /**
     * Each state toggles four views: contentFrame as the loader, the recycler, the listing stage
     * and the header. EMPTY_PAGE leaves the header as it was. `message` is used only by ERROR, and
     * null becomes an empty string.
     */
    internal fun showState(state: ViewState2, message: String? = null) {
        when (state) {
            ViewState2.RESULT -> {
                hide(binding.contentFrame, false)
                show(binding.recycler, false)
                hide(binding.listing.rootLayout, false)
                show(binding.header, false)
                (binding.header.layoutParams as? CoordinatorLayout.LayoutParams)
                    ?.behavior
                    ?.let { it as? QuickHideBehavior }
                    ?.show(binding.header)
            }
            ViewState2.ERROR -> {
                hide(binding.contentFrame, false)
                hide(binding.recycler, false)
                show(binding.listing.rootLayout, false)
                hide(binding.header, false)
                showStageMessage(
                    message ?: "",
                    R.drawable.ic_config_errgen_32,
                    R.string.retry_error,
                    View.OnClickListener { retryLoad(this) }
                )
            }
            ViewState2.LOADER -> {
                show(binding.contentFrame, false)
                hide(binding.recycler, false)
                hide(binding.listing.rootLayout, false)
                hide(binding.header, false)
            }
            ViewState2.EMPTY_PAGE -> {
                showStageMessage(
                    getString(R.string.shop_list_empty_message),
                    R.drawable.ic_config_empty_image_32
                )
                hide(binding.contentFrame, false)
                hide(binding.recycler, false)
                show(binding.listing.rootLayout, false)
            }
        }
    }

    /**
     * The subtitle always shows the shop_list_empty_title string, the given message goes in the
     * title, and the icon is drawn above the subtitle. A textRes of 0 means there is no button
     * label.
     */
    private fun showStageMessage(
        message: String,
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int = 0,
        listener: View.OnClickListener? = null
    ) {
        with(binding.listing) {
            subtitleText.setText(R.string.shop_list_empty_title)
            titleText.text = message
            subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
            with(actionButton) {
                // The action button is shown only when both a label and a listener are given
                if (textRes != 0 && listener != null) {
                    show(this, false)
                    setText(textRes)
                    setOnClickListener(listener)
                } else {
                    hide(this, false)
                }
            }
        }
    }

    /**
     * HttpErrorMapper turns the throwable into a string resource, which becomes the ERROR stage
     * message.
     */
    override fun showError(throwable: Throwable) =
        showState(
            ViewState2.ERROR,
            getString(HttpErrorMapper().fromThrowable(throwable).stringRes)
        )

    /**
     * Builds a two-line message: the empty-list text, then the expand label for the given geo.
     * trimIndent drops the common indent and the blank first and last lines. The button requests
     * the params passed in here, not the stored `params`. The header is left untouched.
     */
    override fun showExpandSearch(params: ShopRequestParams, expandSearchTo: ExpandSearchLevel) {
        val level =
            ExpandSearchLevel.getExpandSearchLabel(expandSearchTo, this, params.geo)
        showStageMessage(
            """
                ${getString(R.string.shop_list_empty_message)}
                $level
            """.trimIndent(),
            R.drawable.ic_config_empty_image_32,
            R.string.shop_category_empty_cta,
            View.OnClickListener { presenter.requestShops(params) }
        )
        hide(binding.contentFrame, false)
        hide(binding.recycler, false)
        show(binding.listing.rootLayout, false)
    }

    override fun showSnackbarError(throwable: Throwable) {
        snackbarProxy.makeSnackbar(
            binding.recycler,
            HttpErrorMapper().fromThrowable(throwable).stringRes,
            -1
        )
            .show()
    }

    override fun refreshAdapter() {
        adapter.showLoader()
    }

    /**
     * Items are always appended. The view switches to RESULT only when hasMore is false; otherwise
     * it stays in its current state.
     */
    override fun showItems(items: List<ShopListItem>, hasMore: Boolean) {
        adapter.addAll(items)
        if (!hasMore) {
            showState(ViewState2.RESULT)
        }
    }

    override fun updateSearchToolbar(requestParams: ShopRequestParams) {
        // Stored even when shopType is null, but the toolbar is updated only for a non-null type.
        params = requestParams
        val toolbar = binding.toolbar
        val formatter = searchFormatter
        val type = requestParams.shopType
        if (type != null) {
            val typeId = type.id
            val typeLabel = formatter.formatShopType(type)
            toolbar.updateData(
                requestParams.geo,
                requestParams.locationRequestParams,
                typeLabel,
                requestParams.query,
                typeId,
                formatter
            )
        }
    }

    /**
     * Used for a new query: clears rows, jumps to the top and attaches a fresh scroll listener.
     */
    override fun resetResults() {
        adapter.clear()
        binding.recycler.scrollToPosition(0)
        resetScrollListener()
    }

    override fun notifyAdapterChanged() {
        adapter.hideLoader()
    }

    override fun scrollToPosition(position: Int) {
        // The position value is shown as the header's result count.
        binding.header.setResultCount(position)
    }

    /**
     * Appends a ShopRequestState row, holding the params and the expand label, directly to the
     * adapter's item list, then notifies the adapter.
     */
    override fun appendResult(params: ShopRequestParams, expandSearchTo: ExpandSearchLevel) {
        val list = adapter.items
        val level = ExpandSearchLevel.getExpandSearchLabel(expandSearchTo, this, params.geo)
        list.add(
            ShopRequestState(
                params,
                level
            )
        )
        adapter.notifyItemInserted(list.size)
    }

    override fun openFilters() {
        val intent = Intent(this, ShopDirectoryFiltersActivity::class.java)
            .putExtra(KEY_PARAMS, params)
        startActivityForResult(intent, ShopDirectoryFiltersActivity.REQUEST_FILTERS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the filters request is handled; `data` and its params extra are
        // asserted non-null. The filters screen writes its result under
        // ShopDirectoryActivity.KEY_PARAMS, and both KEY_PARAMS constants are "KEY_SHOP_PARAMS",
        // so the lookup matches.
        if (requestCode == ShopDirectoryFiltersActivity.REQUEST_FILTERS &&
            resultCode == RESULT_OK
        ) {
            presenter.requestShops(
                data!!
                    .getParcelableExtra<ShopRequestParams>(ShopDirectoryFiltersActivity.KEY_PARAMS)!!
            )
        }
    }

    enum class ViewState2 { LOADER, RESULT, ERROR, EMPTY_PAGE }

    /**
     * Keeps a reference to the activity so that reaching the list end calls presenter.refresh; it
     * is removed in resetScrollListener.
     */
    private class EndlessScrollListener(
        manager: LinearLayoutManager,
        private val activity: ShopDirectoryActivity
    ) : LinearEndlessScrollListener(manager) {
        override fun onLoadMore() {
            activity.presenter.refresh()
        }
    }

    companion object {
        internal const val KEY_PARAMS = "KEY_SHOP_PARAMS"

        /**
         * Re-requests with the last params set by updateSearchToolbar.
         */
        private fun retryLoad(activity: ShopDirectoryActivity) {
            activity.presenter.requestShops(activity.params)
        }
    }
}
