/*
 * Fragment that shows the user's own ads as a paged, filterable list and acts as the passive view
 * for an injected presenter. Menu taps, adapter item callbacks, end-of-list scrolling and activity
 * or dialog results are all forwarded to the presenter, which answers by calling the show, hide
 * and open methods here. One ViewAnimator switches the screen between progress, content, message
 * and login panels by child index. The presenter's state is written to the saved-instance bundle
 * and handed back to it in onViewCreated after recreation.
 */
package it.subito.v2.account.userads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import it.subito.R
import it.subito.ad.api.ads.AdUrnParser
import it.subito.addetail.api.router.AdDetailRouter
import it.subito.addetail.api.router.TrackingData
import it.subito.adin.api.AdInRouter
import it.subito.android.EndlessRecyclerOnScrollListener
import it.subito.credentials.api.CredentialService
import it.subito.credits.api.CreditsRouter
import it.subito.legacy.activities.SolraNorNg
import it.subito.legacy.ad.UserAd
import it.subito.legacy.ad.converter.UserAdConverter
import it.subito.legacy.android.ActivityNavigator
import it.subito.log.api.Logger
import it.subito.login.impl.LoginActivity
import it.subito.networking.model.account.DeleteReason
import it.subito.networking.model.account.UserAds
import it.subito.notifications.api.PushNotifications
import it.subito.promote.api.PromoteRouter
import it.subito.secretstore.api.SecretStore
import it.subito.settings.api.SettingsRouter
import app.tracking.event.Tracker2
import it.subito.v2.ui.ParamLabels
import it.subito.v2.ui.itemdecoration.DashedLineItemDecoration
import javax.inject.Inject
import org.parceler.Parcels

class UserAdsFragment : Fragment(), UserAdsContract.View, UserAdsAdapter.UserAdActionListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var endlessScrollListener: EndlessRecyclerOnScrollListener
    private lateinit var resultsCounter: TextView

    /**
     * Read lazily from the fragment arguments on first access; false when the fragment was created
     * without arguments, as the no-argument newInstance does.
     */
    internal val isComingFromAutologin: Boolean by lazy {
        arguments?.getBoolean(NAVIGATE_FROM_AUTOLOGIN_KEY, false) ?: false
    }

    internal val isAppsFlyerCampaign: Boolean by lazy {
        arguments?.getBoolean(DEEPLINK_SOURCE_KEY, false) ?: false
    }

    @set:Inject
    internal lateinit var secretStore: SecretStore

    @set:Inject
    internal lateinit var credentialService: CredentialService

    @set:Inject
    internal lateinit var pushNotifications: PushNotifications

    @set:Inject
    internal lateinit var tracker: Tracker2

    @set:Inject
    internal lateinit var presenter: UserAdsContract.Presenter

    @set:Inject
    internal lateinit var promoteRouter: PromoteRouter

    @set:Inject
    internal lateinit var adDetailRouter: AdDetailRouter

    @set:Inject
    internal lateinit var creditsRouter: CreditsRouter

    @set:Inject
    internal lateinit var settingsRouter: SettingsRouter

    @set:Inject
    internal lateinit var adinRouter: AdInRouter

    /**
     * Kept from onCreateOptionsMenu so the presenter-driven menu methods can toggle items later;
     * while it is null those methods do nothing.
     */
    private var optionMenu: Menu? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_user_ads_ng, container, false)

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so every injected field is set before any later
        // lifecycle callback touches it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun showProgress() {
        setUserAdsState(USER_ADS_IN_PROGRESS)
    }

    override fun showLoginAccess() {
        setUserAdsState(USER_ADS_WITH_LOGIN_ACCESS)
    }

    /**
     * Moves to the content panel first, so even the empty case briefly targets it before
     * displayEmptyPage switches to the message panel.
     */
    override fun showContent(userAds: UserAds) {

        setUserAdsState(USER_ADS_WITH_CONTENT)

        val adapter = recyclerView.adapter as? UserAdsAdapter
        when {
            // An empty page returns early because displayEmptyPage already sets the counter to
            // zero and invalidates the menu itself.
            userAds.ads.size == 0 -> {
                displayEmptyPage()
                return
            }

            // If the adapter is not a UserAdsAdapter the list is left untouched, but the counter
            // and menu are still updated below.
            adapter != null -> {
                adapter.setAds(userAds.ads)
            }
        }

        updateResultCounter(userAds.totalCount)

        // Rebuilding the menu lets onCreateOptionsMenu run again, which stores the new menu and
        // notifies the presenter.
        activity?.invalidateOptionsMenu()
    }

    override fun showErrorMessage(userAds: UserAds?) {
        setUserAdsState(USER_ADS_WITH_ERROR)

        // A null argument gets the full-page error message; otherwise the list stays in place and
        // a snackbar offers a retry.
        if (userAds == null) {
            showMessage(
                R.string.ops,
                R.string.error_unable_to_load_user_ads,
                R.drawable.illustration_error
            )
        } else {
            val adapter = recyclerView.adapter as UserAdsAdapter

            Snackbar.make(view!!, R.string.user_ads_request_error, Snackbar.LENGTH_LONG)
                .setActionTextColor(
                    ContextCompat.getColor(requireContext(), R.color.red_corporate_l2)
                )
                .setAction(R.string.button_retry) {
                    // The end-of-list loading row is removed before retrying, so the row is not
                    // left showing while the presenter handles the retry.
                    adapter.hideLoading()
                    presenter.onRetryClicked()
                }
                .show()
        }
    }

    private fun setUserAdsState(intState: Int) {
        // The int is the ViewAnimator child index, so the USER_ADS_* constants must follow the
        // child order of user_ads_container; nothing happens once the view is gone.
        view?.findViewById<ViewAnimator>(R.id.user_ads_container)?.displayedChild = intState
    }

    override fun displayEmptyPage() {
        // Reuses the message child (index 2) shared with errors, filling it with the empty-list
        // text and an insert-ad button instead of an error.
        setUserAdsState(USER_ADS_WITH_ERROR)

        val intent = Intent(activity, SolraNorNg::class.java)
        val listener = View.OnClickListener {
            // The clicked button is passed along as the source of the launch transition.
            ActivityNavigator.startWithTransition(activity, intent, it)
        }
        val buttonName = getString(R.string.home_button_insert_ad)
        val message = getString(R.string.user_ads_empty_list_message)

        showMessage(message, null, R.drawable.illustration_no_ad, buttonName, listener)
        updateResultCounter(0)
        activity?.invalidateOptionsMenu()
    }

    private fun updateResultCounter(totalCount: Int) {
        // Requires the fragment to be attached, since context is force-unwrapped.
        resultsCounter.text = ParamLabels.getResultsLabel(context!!, totalCount)
    }

    override fun openLogin() {
        // The outcome arrives in onActivityResult under LOGIN_REQUEST.
        startActivityForResult(LoginActivity.getStartIntent(context), LOGIN_REQUEST)
    }

    override fun openSettings() {
        val activity = requireActivity()
        startActivityForResult(
            settingsRouter.navigate(activity), SETTINGS_REQUEST
        )
    }

    override fun openCredits() {
        startActivity(creditsRouter.createIntent(requireActivity()))
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater!!.inflate(R.menu.useradsfragment, menu)

        // Stored before notifying the presenter so any show or hide call it makes in response
        // finds the menu.
        optionMenu = menu

        presenter.onOptionsMenuCreated()
    }

    override fun showMenuSearch() {
        // Configures the search view but does not change the item's visibility.
        optionMenu?.let {
            val searchItem = it.findItem(R.id.action_search)
            // The action view must be a SearchView or the cast throws.
            setupSearchView(searchItem, searchItem.actionView as SearchView)
        }
    }

    override fun hideMenuSearch() {
        optionMenu?.findItem(R.id.action_search)?.isVisible = false
    }

    override fun showMenuSettings() {
        optionMenu?.findItem(R.id.action_settings)?.isVisible = true
    }

    override fun hideMenuSettings() {
        optionMenu?.findItem(R.id.action_settings)?.isVisible = false
    }

    override fun showMenuLogin() {
        optionMenu?.findItem(R.id.action_login)?.isVisible = true
    }

    override fun hideMenuLogin() {
        optionMenu?.findItem(R.id.action_login)?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.action_credits -> presenter.onCreditsClicked()
            R.id.action_settings -> presenter.onSettingsClicked()
            R.id.action_login -> presenter.onLoginClicked()
        }

        // Handled items still fall through to the superclass, whose return value is passed back.
        return super.onOptionsItemSelected(item)
    }

    override fun openDeleteReasonDialog() {
        val dialog = DeleteReasonsDialogFragment.newInstance()
        // Setting this fragment as target with DELETION_REQUEST makes the chosen reason come back
        // through onActivityResult.
        dialog.setTargetFragment(this, DELETION_REQUEST)

        dialog.show(fragmentManager!!, "dialog")
    }

    override fun openAdDetail(userAd: UserAd, trackingData: TrackingData) {
        // Does nothing when the fragment is detached.
        context?.let {
            adDetailRouter.openAdDetail(it, UserAdConverter.convert(userAd), trackingData)
        }
    }

    override fun onPromote(sourceView: View, adHeader: View, ad: UserAd) {
        presenter.onPromoteClicked(ad)
    }

    override fun onDelete(sourceView: View, ad: UserAd) {
        presenter.onDeleteClicked(ad)
    }

    override fun onSelect(sourceView: View, adHeader: View, ad: UserAd) {
        presenter.onAdSelected(ad)
    }

    /**
     * Editing opens the ad editor directly without going through the presenter.
     */
    override fun onEdit(sourceView: View, ad: UserAd) = openAdEdit(sourceView, ad)

    override fun openPromotePage(userAd: UserAd) {
        val context = requireContext()
        val intent = promoteRouter.createIntent(context, UserAdConverter.convert(userAd))
        startActivity(intent)
    }

    private fun openAdEdit(sourceView: View, userAd: UserAd) {

        val urn = userAd.urn
        val id = AdUrnParser.getId(urn)
        val activity = activity

        // Returns silently when the URN has no parsable id or the fragment is detached.
        if (id == null || activity == null) {
            return
        }

        val intent = adinRouter.createIntent(activity, id, urn)
        // The transition animates from the view the user tapped.
        val options = ActivityNavigator.getTransitionOptions(sourceView)

        ActivityCompat.startActivity(activity, intent, options.toBundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LOGIN_REQUEST) {
            // Any result other than RESULT_OK, including cancelling login, asks the presenter to
            // refresh instead.
            when (resultCode) {
                Activity.RESULT_OK -> presenter.onLoginSucceeded()
                else -> presenter.onRefreshRequested()
            }
        }
        // -2: the user logged out from the settings screen
        if (requestCode == SETTINGS_REQUEST && resultCode == -2) {
            presenter.onRefreshRequested()
        }
        if (requestCode == DELETION_REQUEST && resultCode == Activity.RESULT_OK) {
            // The reason may still be null if the dialog returned no data or no delete_reason
            // extra.
            presenter.onDeleteReasonSelected(extractDeleteReason(data))
        }
    }

    private fun extractDeleteReason(data: Intent?): DeleteReason? {
        return if (data == null || !data.hasExtra("delete_reason")) {
            null
        } else {
            // The reason travels under "delete_reason" as a Parceler-wrapped Parcelable and is
            // unwrapped back to DeleteReason.
            Parcels.unwrap<DeleteReason>(data.getParcelableExtra<Parcelable>("delete_reason"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Required so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)

        val context = view.context

        recyclerView = view.findViewById(R.id.user_ads_list)
        resultsCounter = view.findViewById(R.id.result_counter)

        view.findViewById<ImageView>(R.id.login_image).setImageResource(R.drawable.illustration_smile_login)
        view.findViewById<TextView>(R.id.login_title).setText(R.string.login_access_title)
        view.findViewById<TextView>(R.id.login_subtitle).setText(R.string.login_access_subtitle)

        val linearLayoutManager = LinearLayoutManager(context)
        val userAdsAdapter = createAdapter()

        recyclerView.addItemDecoration(DashedLineItemDecoration(context))
        // The adapter, the counter and the scroll listener are all set before
        // presenter.onViewCreated below, so synchronous callbacks such as showContent or
        // startScrollTracking find them initialised.
        recyclerView.adapter = userAdsAdapter
        recyclerView.layoutManager = linearLayoutManager

        endlessScrollListener = object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore() {
                // Reaching the end of the list is reported to the presenter, which decides whether
                // to fetch another page.
                presenter.onScrollEnded()
            }
        }

        recyclerView.addOnScrollListener(endlessScrollListener)

        setupToolbarTitle()

        // Null on first creation; after recreation getState throws if the bundle lacks the saved
        // state.
        val state = savedInstanceState?.let { getState(it) }
        presenter.onViewCreated(state)

        val imageSignup = view.findViewById<ImageView>(R.id.login_image)
        // The login illustration is shown only in portrait and removed from layout in landscape.
        setVisibleOnPortrait(imageSignup)

        val loginButton = view.findViewById<Button>(R.id.login_button)
        loginButton.setOnClickListener { presenter.onLoginAccessClicked() }
    }

    override fun hideListEndLoading() {
        (recyclerView.adapter as? UserAdsAdapter)?.hideLoading()
    }

    override fun showListEndLoading() {
        (recyclerView.adapter as? UserAdsAdapter)?.showLoading()
    }

    private fun setupToolbarTitle() {
        (context as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.fragment_user_ads_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Lets the presenter drop the view before a later onViewCreated attaches a new one.
        presenter.onViewDestroyed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter state goes in before the superclass saves, so the same bundle carries
        // both.
        putState(outState, presenter.getState())

        super.onSaveInstanceState(outState)
    }

    private fun createAdapter() = UserAdsAdapter(
        activity
    ).apply {
        // The fragment itself receives promote, delete, select and edit callbacks from each row.
        setUserAdActionListener(this@UserAdsFragment)
    }

    override fun startScrollTracking() {
        Logger.log(100, "Start scroll tracking")
        // The scroll listener only reports end-of-list while tracking is on; the presenter toggles
        // it through these two methods.
        endlessScrollListener.startTracking()
    }

    override fun stopScrollTracking() {
        Logger.log(100, "Stop scroll tracking")
        endlessScrollListener.stopTracking()
    }

    private fun setupSearchView(searchItem: MenuItem, searchView: SearchView) {
        searchView.queryHint = getString(R.string.user_ads_search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting and typing both filter the adapter immediately; returning true marks
                // each event as handled.
                performFiltering(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                performFiltering(newText)
                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(
            searchItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Returning true allows the search action to expand.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing the search action restores the unfiltered list.
                    resetAdapterFilters()
                    return true
                }
            })
    }

    private fun performFiltering(newText: String) {
        // Casts without a guard, so a different adapter type throws here.
        with(recyclerView.adapter as UserAdsAdapter) { filter(newText) }
    }

    private fun resetAdapterFilters() {
        with(recyclerView.adapter as UserAdsAdapter) { resetFilters() }
    }

    private fun setVisibleOnPortrait(view: View) {
        val res = view.context.resources
        val currentOrientation = res.configuration.orientation
        val isPortraitMode = Configuration.ORIENTATION_PORTRAIT == currentOrientation
        view.visibility = if (isPortraitMode) View.VISIBLE else View.GONE
    }

    /**
     * Both resource ids must be real strings; this overload never shows a button.
     */
    private fun showMessage(resTitle: Int, resSubtitle: Int, resImg: Int) {
        val message = getString(resTitle)
        val subtitle = getString(resSubtitle)
        showMessage(message, subtitle, resImg, null, null)
    }

    fun showMessage(
        title: String,
        subtitle: String?,
        icon: Int,
        buttonLabel: String?,
        buttonClickListener: View.OnClickListener?
    ) {
        val rootView = view!!
        val emptyView = rootView.findViewById<View>(R.id.empty_content)
        val textView = emptyView.findViewById<TextView>(R.id.text_stage_message_title)
        val textSubtitleView = emptyView.findViewById<TextView>(R.id.text_stage_message_subtitle)
        val buttonCta = emptyView.findViewById<Button>(R.id.stage_message_button)

        textView.text = title
        // An icon of 0 leaves the title's existing drawable in place rather than clearing it.
        if (icon != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        }

        // A null or empty subtitle hides its view, so a previous subtitle never lingers.
        if (TextUtils.isEmpty(subtitle)) {
            textSubtitleView.visibility = View.GONE
        } else {
            textSubtitleView.visibility = View.VISIBLE
            textSubtitleView.text = subtitle
        }

        // The listener is set only when a label is given; with no label the button is hidden and
        // keeps any earlier listener.
        if (TextUtils.isEmpty(buttonLabel)) {
            buttonCta.visibility = View.GONE
        } else {
            buttonCta.text = buttonLabel
            buttonCta.setOnClickListener(buttonClickListener)
            buttonCta.visibility = View.VISIBLE
        }
    }

    private fun putState(outState: Bundle, state: UserAdsContract.UserAdState): Bundle {
        outState.putParcelable(USER_ADS_STATE_KEY, state)
        return outState
    }

    private fun getState(savedInstanceState: Bundle): UserAdsContract.UserAdState {
        // A missing key is treated as a broken bundle and raises IllegalStateException.
        return savedInstanceState.getParcelable(USER_ADS_STATE_KEY)
            ?: throw IllegalStateException("The state mustn't be null.")
    }

    companion object {
        private const val NAVIGATE_FROM_AUTOLOGIN_KEY = "coming_from_autologin"
        private const val DEEPLINK_SOURCE_KEY = "deeplink_source"
        /**
         * These four indices select the ViewAnimator child in setUserAdsState.
         */
        private const val USER_ADS_IN_PROGRESS = 0
        private const val USER_ADS_WITH_CONTENT = 1
        private const val USER_ADS_WITH_ERROR = 2
        private const val USER_ADS_WITH_LOGIN_ACCESS = 3
        /**
         * Request codes passed to startActivityForResult and the dialog target, and matched again
         * in onActivityResult.
         */
        private const val LOGIN_REQUEST = 2
        private const val SETTINGS_REQUEST = 3
        private const val DELETION_REQUEST = 1
        /**
         * Public bundle key under which the presenter state is saved and restored.
         */
        const val USER_ADS_STATE_KEY = "USER_ADS_STATE_KEY"

        @JvmStatic
        fun newInstance(fromDeepLink: Boolean, fromAutologin: Boolean): UserAdsFragment =
            UserAdsFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(DEEPLINK_SOURCE_KEY, fromDeepLink)
                        putBoolean(NAVIGATE_FROM_AUTOLOGIN_KEY, fromAutologin)
                    }
            }

        @JvmStatic
        fun newInstance(): UserAdsFragment = UserAdsFragment()
    }
}
