/*
 * Shows the user's favourite ads in a pull-to-refresh list and acts as the view for
 * FavoritesAdsPresenter. It sends lifecycle, refresh, row-click, delete, contact and login-result
 * events to the presenter. The presenter calls back the show and open methods to switch between
 * the loading, list, empty, error and snackbar states. The presenter starts at the end of
 * onViewCreated and stops in onDestroyView. Those methods use binding, which is tied to the view
 * that exists between those two calls. Dependencies are injected in onAttach.
 */
package it.subito.favorites.impl

import app.adlist.IntentFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.badge.TabPosition
import com.google.android.material.snackbar.Snackbar
import app.ui3.getArgumentOrDefault
import app.ui3.hide
import app.ui3.show
import injection.FragmentInjector
import ads2.ListingAd
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.itemdecoration.CardSpaceItemDecoration
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.favorites.impl.databinding.FragmentFavoriteAdsBinding
import it.subito.login.impl.LoginRouterImpl
import it.subito.saved.api.SavedSectionsFragment
import it.subito.saved.impl.SelectedTabProvider
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import javax.inject.Inject
import ui.binding3.ImageButtonItemBinding
import app.logging.Logs
import app.messages.MessageDisplay
import it.subito.common.ui.viewBinding

class FavoritesAdsFragment : Fragment(R.layout.fragment_favorite_ads), FavoritesEvents {

    @Inject
    lateinit var adsTracker: IntentFactory

    @Inject
    lateinit var configProvider: MessageDisplay

    @Inject
    lateinit var presenter: FavoritesAdsPresenter

    @Inject
    lateinit var snackbarProxy: SnackbarFactory

    @Inject
    lateinit var adDetailRouter: AdDetailRouterImpl

    @Inject
    lateinit var zalroRenRouter: ZalroRenMessagingHook

    @Inject
    lateinit var loginRouter: LoginRouterImpl

    /**
     * Read in onResume to decide whether to handle the deep link while the fragment sits inside
     * SavedSectionsFragment.
     */
    @Inject
    internal lateinit var savedSectionsCurrentTab: SelectedTabProvider

    @Inject
    lateinit var publicNameProvider: PublicNameDialogMarker

    internal val binding by viewBinding(FragmentFavoriteAdsBinding::bind)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before any later
        // lifecycle step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with presenter.onStart in onViewCreated, so the presenter stops when the view it
        // drives is destroyed.
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The URL is read from the arguments and is null when none was passed; the presenter
        // receives it unchanged.
        val currentDeepLinkUrl = getArgumentOrDefault<String?>("deep_link_url", null)
        // Inside SavedSectionsFragment, the link is handled only while the selected tab is
        // TabPosition.OPEN_TAB_FIRST. Used on its own, the fragment hands the link over on every
        // resume.
        if (parentFragment is SavedSectionsFragment) {
            if (savedSectionsCurrentTab.currentTab() == TabPosition.OPEN_TAB_FIRST) {
                presenter.onDeepLinkHandled(currentDeepLinkUrl)
            }
        } else {
            presenter.onDeepLinkHandled(currentDeepLinkUrl)
        }
    }

    /**
     * Ends the pull-to-refresh spinner; the expression body returns the Unit result of
     * setRefreshing.
     */
    override fun stopRefreshing() = binding.refreshLayout.setRefreshing(false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.favoritesList.addItemDecoration(
            CardSpaceItemDecoration(
                requireContext(),
                spaceWidthDp = 0
            )
        )

        binding.favoritesList.apply {
            // A row click goes through the same OpenAdDetailAction that openAdDetail uses. Delete
            // and contact clicks go to presenter.onDelete and presenter.onEdit.
            adapter = FavoriteAdsAdapter(
                onItemClickListener = OpenAdDetailAction(this@FavoritesAdsFragment),
                // Every listed ad is a favourite's ListingAd.
                onDeleteClickListener = { presenter.onDelete(it as ListingAd) },
                onContactClickListener = { presenter.onEdit(it as ListingAd) },
            )
        }

        // Fills the included state layout with the empty-favourites image, texts and button
        // handler. The !! makes a missing view id fail here straight away.
        view.findViewById<ImageView>(R.id.image_state)!!.setImageResource(R.drawable.ic_empty_favorites)
        view.findViewById<TextView>(R.id.title_state)!!.setText(R.string.state_empty_favorites_title)
        view.findViewById<TextView>(R.id.subtitle_state)!!
            .setText(R.string.state_empty_favorites_subtitle)
        view.findViewById<Button>(R.id.button_state)!!
            .setOnClickListener(FavoritesPrimaryClickListener(this))

        // The spinner travels from 0 to layout_padding_big pixels. The false argument keeps it
        // from scaling as it appears.
        val offset = resources.getDimensionPixelSize(R.dimen.layout_padding_big)
        binding.refreshLayout.setProgressViewOffset(false, 0, offset)

        binding.favoritesList.addOnScrollListener(FavoritesScrollListener(this))

        binding.refreshLayout.setColorSchemeResources(R.color.spinner_color)

        // A user pull calls presenter.onRefresh. stopRefreshing, showFavorites and showErrorState
        // later clear the spinner.
        binding.refreshLayout.setOnRefreshListener {
            presenter.onRefresh()
        }

        // Called last, after the adapter and listeners exist, so the presenter's first callbacks
        // find a ready view.
        presenter.onStart()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK reaches presenter.onLoginSuccess. Every other result,
        // including a cancelled one, is ignored.
        when {
            (requestCode == 1 && resultCode == Activity.RESULT_OK) -> presenter.onLoginSuccess()
        }
    }

    /**
     * Shows only the progress bar and hides the message layout, the list and the included state
     * layout.
     */
    override fun showLoading() {
        binding.progress.show(false)
        binding.messageLayout.hide(false)
        binding.favoritesList.hide(false)
        binding.includedState.root.hide(false)
    }

    /**
     * Shows the included empty-favourites layout set up in onViewCreated and hides the progress
     * bar, the message layout and the list.
     */
    override fun showContent() {
        binding.includedState.root.show(false)
        binding.progress.hide(false)
        binding.messageLayout.hide(false)
        binding.favoritesList.hide(false)
    }

    /**
     * Leaves includedState as the last state method set it. The safe cast skips submitList if the
     * adapter is not a FavoriteAdsAdapter.
     */
    override fun showFavorites(list: List<FavoriteAdItem>) {
        binding.messageLayout.hide(false)
        binding.progress.hide(false)
        binding.favoritesList.show(false)
        binding.refreshLayout.setRefreshing(false)
        (binding.favoritesList.adapter as? FavoriteAdsAdapter)?.submitList(list)
    }

    /**
     * Builds a white snackbar that stays until dismissed. Its own text view is hidden, and an
     * ImageButtonItemBinding layout holding the clear-favourites title and body is placed in it
     * instead.
     */
    override fun showUndoSnackbar() {
        val container = binding.favoritesContainer
        val secondaryClickListener = FavoritesSecondaryClickListener(
            this
        )

        val snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE)

        val snackbarLayout = snackbar.view as ViewGroup
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(container.context, R.color.white))

        val snackbarTextId = com.google.android.material.R.id.snackbar_text
        // INVISIBLE rather than GONE keeps the hidden text view's space in the snackbar layout.
        val alreadyTextView = snackbarLayout.findViewById<View>(snackbarTextId)!!
        alreadyTextView.visibility = View.INVISIBLE

        val snackbarContent = ImageButtonItemBinding.inflate(
            LayoutInflater.from(container.context),
            snackbarLayout
        )
        snackbarContent.bodyText.setText(R.string.alert_text_clear_favorites)
        snackbarContent.titleText.setText(R.string.alert_title_clear_favorites)
        snackbarContent.closeButton.setOnClickListener {
            secondaryClickListener.onClick(it)
        }

        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(
                snackbar: Snackbar?,
                event: Int,
            ) {
                super.onDismissed(snackbar, event)
                Logs.forest.debug("onDismissed, event %d", event)

                // Only a swipe dismissal calls presenter.onRefresh. Any other dismissal, such as
                // by action or in code, only logs the event number.
                when (event) {
                    DISMISS_EVENT_SWIPE -> {
                        presenter.onRefresh()
                    }
                }
            }
        })
        snackbar.show()
    }

    /**
     * A disabled layout ignores the pull gesture, so the user cannot trigger presenter.onRefresh
     * until enableRefresh runs.
     */
    override fun disableRefresh() {
        binding.refreshLayout.isEnabled = false
    }

    override fun enableRefresh() {
        binding.refreshLayout.isEnabled = true
    }

    /**
     * The intent carries the ad and a TrackingData tagged with the FAVORITES_ZALROREN source
     * value.
     */
    override fun openZalroRen(ad: ListingAd) {
        startActivity(
            zalroRenRouter.createIntent(
                requireContext(),
                ad,
                TrackingData(TrackingData.Source.FAVORITES_ZALROREN.value)
            )
        )
    }

    /**
     * Lasts 2750 ms and offers a retry action handled by FavoritesTertiaryClickListener, with its
     * text in the primary dark colour.
     */
    override fun showRetrySnackbar() {
        val container = binding.favoritesContainer
        snackbarProxy.makeSnackbar(
            view = container,
            resId = R.string.retry_alert_clear_favorites,
            duration = 2750
        )
            .setActionTextColor(
                ContextCompat.getColor(requireContext(), R.color.google_theme_color_primary_dark)
            )
            .setAction(
                R.string.retry_alert_action_clear_favorites,
                FavoritesTertiaryClickListener(this)
            )
            .show()
    }

    /**
     * Uses messageLayout rather than the included state layout. It clears any subtitle drawable
     * that showErrorState may have set, then shows a retry button handled by
     * FavoritesQuaternaryClickListener.
     */
    override fun showEmptyState() {
        binding.includedState.root.hide(false)

        binding.progress.hide(false)
        binding.favoritesList.hide(false)

        binding.subtitleText.setText(R.string.favorites_state_empty_state)
        binding.titleText.setText(R.string.favorites_state_empty_description)
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
        binding.retryButton.show(false)
        binding.retryButton.setOnClickListener(FavoritesQuaternaryClickListener(this))
        binding.messageLayout.show(false)
    }

    /**
     * Also ends a running refresh. It places the empty-favourites icon above the subtitle, clears
     * the title and hides the retry button that showEmptyState may have shown.
     */
    override fun showErrorState() {
        binding.progress.hide(false)
        binding.refreshLayout.setRefreshing(false)
        binding.favoritesList.hide(false)
        binding.includedState.root.hide(false)
        binding.messageLayout.show(false)

        binding.subtitleText.setText(R.string.favorites_state_error)
        binding.titleText.setText(null)
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_empty_favorites, 0, 0
        )
        binding.retryButton.hide(false)
    }

    /**
     * Runs the same action as a row click, so both paths open the ad detail in the same way.
     */
    override fun openAdDetail(ad: ListingAd) = OpenAdDetailAction(this)(ad)

    override fun scrollToPosition(position: Int) {
        binding.favoritesList.scrollToPosition(position)
    }

    override fun showErrorSnackbar() {
        val container = binding.favoritesContainer
        snackbarProxy.makeSnackbar(
            container,
            R.string.error_alert_clear_favorites,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Anchored to binding.root, unlike the other snackbars, which use favoritesContainer.
     */
    override fun showRefreshError() {
        val container = binding.root
        snackbarProxy.makeSnackbar(
            view = container,
            resId = R.string.error_message_clear_favorites,
            duration = Snackbar.LENGTH_SHORT
        ).show()
    }
}
