/*
 * Shows the user's saved searches in a pull-to-refresh list, with a header, an empty or error
 * panel and snackbars, and implements the display callbacks of RadiusItem for
 * SavedSearchesPresenter. Fields are injected in onAttach, the list and listeners are wired in
 * onViewCreated, and the presenter runs only between onStart and onStop, with a deep link handed
 * over on each resume. Each show or hide callback sets the visibility of the header, the list, the
 * progress bar and the message container. The first visible row is saved with the instance state,
 * read back in onCreate and applied once by the next showSearches.
 */
package it.subito.savedsearches.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.badge.TabPosition
import decor.SpacingItemDecoration
import app.distance.format.DistanceMessageFormatter
import app.feed.item.SearchIntentProvider
import injection.FragmentInjector
import app.notifications.settings.NotificationChannelSetting
import app.toggles.savedsearches.SavedSearchesToggle
import app.ui.navigation2.DimensionUtils
import it.subito.common.ui.viewBinding
import app.ui3.hide
import app.ui3.show
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import it.subito.login.impl.LoginRouterImpl
import it.subito.saved.api.SavedSectionsFragment
import it.subito.saved.impl.SelectedTabProvider
import app.databinding.RefreshListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class SavedSearchesFragment :
    Fragment(R.layout.fragment_saved_searches),
    RadiusItem {

    /**
     * Overrides the RadiusItem member; it is set by the injection in onAttach, so it must not be
     * read before that point.
     */
    @Inject override lateinit var presenter: SavedSearchesPresenter
    @Inject internal lateinit var loginRouter: LoginRouterImpl
    @Inject internal lateinit var savedSectionsCurrentTab: SelectedTabProvider
    @Inject internal lateinit var navigator: SearchIntentProvider
    @Inject internal lateinit var analytics: DistanceMessageFormatter
    @Inject internal lateinit var resourceProvider: SavedSearchesToggle

    private val binding by viewBinding(RefreshListBinding::bind)

    /**
     * Lazy and owned by the fragment rather than the view, so the same adapter and its items
     * outlive a destroyed and recreated view; each of the three handlers keeps a reference to this
     * fragment.
     */
    private val adapter by lazy {
        SavedSearchesAdapter(
            analytics,
            resourceProvider,
            SavedSearchUpdateHandler(this@SavedSearchesFragment),
            SavedSearchActionHandler(this@SavedSearchesFragment),
            NotificationSettingsClickAction(this@SavedSearchesFragment),
        )
    }

    /**
     * Null until onViewCreated, and stays null if the list's manager is not a LinearLayoutManager,
     * in which case the saved position falls back to 0.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * A pending scroll target where 0 means nothing to restore; for example a saved 5 makes the
     * next showSearches scroll to row 5 and then reset this to 0.
     */
    private var firstVisibleSearchPosition: Int = 0

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the injected fields are set before any later
        // callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one written in onSaveInstanceState; on a first creation the
        // bundle is null and the result is 0.
        firstVisibleSearchPosition =
            savedInstanceState?.getInt("first_visible_search", 0) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            header.icon.setImageResource(R.drawable.ic_no_ad_added)
            header.bodyText.setText(R.string.saved_search_intro_body)
            header.titleText.setText(R.string.saved_searches_title)
            header.actionButton.setOnClickListener(SavedSearchesEditClickListener(this@SavedSearchesFragment))

            this@SavedSearchesFragment.binding.recyclerView.apply {
                // The 8dp gap is converted to pixels for the screen density, for example 24px at a
                // density of 3.
                addItemDecoration(
                    SpacingItemDecoration(
                        DimensionUtils.dpToPx(requireContext(), 8f).toInt()
                    )
                )
                // Inside apply, a bare adapter means the RecyclerView property, so the fragment
                // qualifier is needed to reach the lazy adapter.
                adapter = this@SavedSearchesFragment.adapter
            }

            // The manager is not created here but comes from the list itself, so a safe cast is
            // used instead of a hard cast.
            layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager

            refreshLayout.apply {
                // Passing false means no scaling; the spinner moves from the top edge down to the
                // pull_refresh_indicator_height dimension.
                setProgressViewOffset(
                    false,
                    0,
                    this@SavedSearchesFragment.resources.getDimensionPixelSize(R.dimen.pull_refresh_indicator_height)
                )
                recyclerView.addOnScrollListener(ScrollEnabledListener(binding))
                setColorSchemeResources(R.color.refresh_indicator)
                setOnRefreshListener(SavedSearchesRefreshListener(this@SavedSearchesFragment))
            }

            // Only results sent under the "notificationChannelRequest" key through the child
            // fragment manager reach this listener, and it is bound to this fragment's lifecycle.
            childFragmentManager.setFragmentResultListener(
                "notificationChannelRequest",
                this@SavedSearchesFragment,
                NotificationChannelResultListener(this@SavedSearchesFragment)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The value may be null and is passed to the presenter unchanged.
        val deepLink: String? = arguments?.getString("deep_link_url")
        // Inside SavedSectionsFragment the link is handled only while OPEN_TAB_SECOND is the
        // current tab; as a standalone fragment it is handled on every resume.
        if (parentFragment is SavedSectionsFragment) {
            if (savedSectionsCurrentTab.currentTab() == TabPosition.OPEN_TAB_SECOND) {
                presenter.handleDeepLink(deepLink)
            }
        } else {
            presenter.handleDeepLink(deepLink)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read at save time, so the value reflects the last scroll; without a layout manager it is
        // 0.
        firstVisibleSearchPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        outState.putInt(
            "first_visible_search",
            firstVisibleSearchPosition
        )
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK counts as a login; a cancelled result is ignored.
        if (requestCode == 1 &&
            resultCode == Activity.RESULT_OK
        ) {
            // loginSuccess runs in a coroutine started on the presenter's own scope, not on this
            // fragment's.
            presenter.launch { presenter.loginSuccess() }
        }
    }

    /**
     * The container shows the empty texts and icon with the action button, while the retry button
     * is hidden; the refresh spinner is stopped.
     */
    override fun showEmptyState() = with(binding) {
        header.root.hide(false)
        recyclerView.hide(false)
        progressBar.hide(false)
        refreshLayout.isRefreshing = false
        container.show(false)
        titleText.setText(R.string.saved_searches_empty_loading_title)
        subtitleText.setText(R.string.saved_searches_empty_loading_subtitle)
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_ad_added, 0, 0)
        retryButton.hide(false)
        actionButton.show(false)
        actionButton.setOnClickListener(SavedSearchesCancelClickListener(this@SavedSearchesFragment))
    }

    override fun showEmptyList() {
        with(binding) {
            header.root.hide(false)
            recyclerView.hide(false)
            container.hide(false)
            progressBar.show(false)
        }
    }

    /**
     * Uses the same container as the empty state, but shows retry and hides the action button.
     */
    override fun showError() {
        with(binding) {
            header.root.hide(false)
            recyclerView.hide(false)
            progressBar.hide(false)
            refreshLayout.isRefreshing = false
            container.show(false)
            titleText.setText(R.string.saved_searches_error_title)
            subtitleText.setText(R.string.saved_searches_error_subtitle)
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_ad_search, 0, 0)
            retryButton.show(false)
            actionButton.hide(false)
            retryButton.setOnClickListener(ListingRouterClickListener(this@SavedSearchesFragment))
        }
    }

    override fun showSearches(params: List<SavedAdSearchUIModel>) {
        // Items are set before scrolling so that the restored position exists in the list.
        adapter.setItems(params)

        with(binding) {
            if (firstVisibleSearchPosition != 0) {
                recyclerView.scrollToPosition(firstVisibleSearchPosition)
                firstVisibleSearchPosition = 0
            }
            recyclerView.show(false)
            progressBar.hide(false)
            container.hide(false)
        }
    }

    override fun showMessage() {
        Snackbar.make(binding.refreshLayout, R.string.notifications_saved, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun hideMessage() = with(binding) {
        header.root.show(false)
        recyclerView.hide(false)
        progressBar.hide(false)
        container.hide(false)
    }

    /**
     * The duration is handed straight to Snackbar, for example Snackbar.LENGTH_LONG.
     */
    override fun showSnackbarWithAction(duration: Int) {
        Snackbar.make(
            binding.refreshLayout,
            R.string.saved_searches_unsubscribe_snackbar_title,
            duration
        ).setActionTextColor(ContextCompat.getColor(requireContext(), R.color.gp500))
            .setAction(
                R.string.saved_searches_unsubscribe_snackbar_positive_button_text,
                SavedSearchesActionClickListener(this@SavedSearchesFragment)
            )
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Pull-to-refresh is off exactly while this snackbar is on screen; the callbacks
                // can fire after the view is gone, which is why each one guards access to the
                // binding.
                override fun onShown(transientBottomBar: Snackbar) {
                    super.onShown(transientBottomBar)
                    try {
                        binding.refreshLayout.isEnabled = false
                    } catch (ex: IllegalStateException) {
                        // View not bound, just ignore it
                    }
                }

                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    try {
                        binding.refreshLayout.isEnabled = true
                    } catch (ex: IllegalStateException) {
                        // View not bound, just ignore it
                    }
                }
            })
            .show()
    }

    override fun hideRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun showRefreshing() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun updateNotificationChannelSetting(
        notificationChannelSetting: NotificationChannelSetting
    ) {
        // Items with no setting are skipped, and only the first item with a matching resourceId is
        // found; no match gives -1 and leaves the list alone.
        val index = adapter.items.indexOfFirst { item ->
            val setting = item.notificationChannelSetting
            setting != null && setting.resourceId ==
                notificationChannelSetting.resourceId
        }

        if (index != -1) {
            // The list is copied, one element is replaced by SavedSearchTransform's result, and
            // the new list is handed to setItems, so the adapter's current list is not mutated in
            // place.
            adapter.setItems(adapter.items.toMutableList().also { it[index] = SavedSearchTransform(notificationChannelSetting)(it[index]) })
        }
    }
}
