/*
 * Holds back an ad-insertion screen until the shared AdinConfig singleton is complete, and
 * switches a view flipper between loading (0), error (1) and content (2) pages. Requests go out
 * through sendRequest. This records each listener in requestListeners and dispatches the request,
 * wrapped in a ForwardingRequest, through a BubbleFragment. Results return to onMandatorySuccess
 * or onMandatoryFailure, keyed by the wrapped request. Success callbacks store config steps and
 * call resumeIfReady. That call only proceeds once the activity is RESUMED and the config is
 * complete. It then runs onContentReady a single time and onContentShown on every resume. After a
 * failure the listeners stay in the map, so the error page's retry can send them again.
 */
package it.subito.adin.legacy.impl.activities

import logging2.AndroidInjection
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import data.confcategories.ConfCategoriesRequest
import app.adin.config.AdinConfig
import app.adin.config.InstanceHolder
import app.adin.config.RegionList
import databinding.ActivityBinding
import app.ad.events.AdInNotification
import app.ad.events.NewSession
import it.subito.adin.legacy.impl.R
import it.subito.adin.legacy.impl.fragments.BubbleFragment
import it.subito.legacy.locations.LocationsProvider
import it.subito.adin.legacy.impl.widget.StopViewPager
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.common.ui.widget.CactusButton
import it.subito.common.ui.widget.CactusProgressBar
import it.subito.resources.impl.AppResourcesProvider
import java.io.IOException
import kotlinx.coroutines.launch
import app.ui3.lazyNone
import app.solranor.model.City2
import app.solranor.model.EmptyModel
import app.solranor.model.Region2
import app.network2.CacheableRequest
import app.network2.NetworkRequestManager
import app.network2.RequestListener
import requests.ConfigRequest
import network.request.JsonRequest
import session.credentials.SessionState

abstract class BaseActivity : AppCompatActivity() {

    /**
     * lateinit fields expected to be set by the injection call at the start of onCreate. Reading
     * one before that throws UninitializedPropertyAccessException.
     */
    lateinit var resourcesProvider: AppResourcesProvider

    lateinit var networkManager: NetworkRequestManager

    lateinit var sessionStatusProvider: SessionState

    lateinit var snackbarProxy: SnackbarFactory

    lateinit var preferences: SharedPreferences

    /**
     * Listeners waiting for each request, in insertion order and keyed by request equality. A
     * success removes the entry. A failure keeps it for replayPendingRequests.
     */
    private val requestListeners: MutableMap<JsonRequest<*>, MutableList<RequestListener<Any?>>> =
        LinkedHashMap()
    /**
     * Guards onContentReady so it runs at most once per activity instance, whether it is reached
     * from onCreate or from resumeWhenReady.
     */
    private var contentLoaded: Boolean = false

    companion object {

        fun getNextButton(activity: BaseActivity): CactusButton {
           return activity.getBinding().content.nextButton
        }

        fun getViewPager(activity: BaseActivity): StopViewPager {
            return activity.getBinding().content.pager
        }

        fun getProgressBar(activity: BaseActivity) : CactusProgressBar {
            return activity.getBinding().content.progressBar
        }

        /**
         * Retry path for the error button. It shows the loading page if anything is pending, then
         * sends each request again once for each of its listeners. For example, a request with
         * listeners [a, b] is dispatched twice.
         */
        @Suppress("UNCHECKED_CAST")
        fun replayPendingRequests(activity: BaseActivity) {
            val listeners: MutableMap<JsonRequest<*>, MutableList<RequestListener<Any?>>> = activity.requestListeners

            if (listeners.isNotEmpty()) {
                activity.showEmpty()
            }

            for((key, value) in listeners) {
                // The list is copied and cleared first because sendRequest adds each listener back
                // to this same list. Without the clear, every retry would double the listeners.
                // getOrPut finds the existing key, so the map is not structurally changed during
                // this iteration.
                val callbacks = ArrayList(value)
                value.clear()
                for (callback in callbacks) {
                    activity.sendRequest(key as JsonRequest<Any?>, callback)
                }
            }
        }

        fun getButtonBar(activity: BaseActivity): ConstraintLayout {
            return activity.getBinding().content.buttonBar
        }

        fun getOverlayView(activity: BaseActivity): View {
            return activity.getBinding().content.overlay
        }

        fun getPrevButton(activity: BaseActivity): CactusButton {
            return activity.getBinding().content.prevButton
        }

        /**
         * These two give the callback classes access to private members.
         */
        fun loadConfig(activity: BaseActivity): RegionList {
            return activity.loadLocationsConfig()
        }

        fun resumeIfReady(activity: BaseActivity) {
            activity.resumeWhenReady()
        }

        /**
         * Always requests the categories. When not called during creation, it first checks whether
         * the locations provider already holds regions. If it does, the region list is built
         * locally and the network update is skipped. During creation, or when the provider returns
         * no rows or no cursor, a LocationsUpdateRequest is sent, and its callback reads the
         * locations afterwards.
         */
        fun loadContent(activity: BaseActivity, isActivityCreation: Boolean) {
            activity.sendRequest(
                ConfCategoriesRequest(),
                ConfigLoadedCallback(
                    activity
                )
            )

            if (!isActivityCreation) {
                val cursor = activity.contentResolver.query(
                    LocationsProvider.buildContentUri(
                        LocationsProvider.getProviderAuthority(
                            activity.applicationContext
                        ), "regions"
                    ), null, null, null, null
                )

                // A missing cursor counts as no stored locations
                var isEmpty = true
                if (cursor != null) {
                    if (cursor.count != 0) {
                        isEmpty = false
                    }
                    cursor.close()
                }

                if (!isEmpty) {
                    // The otp step comes from local data. Resuming right away and returning means
                    // no update request is sent.
                    AdinConfig.getInstance().setOtpStep(activity.loadLocationsConfig())
                    activity.resumeWhenReady()
                    return
                }
            }

            activity.sendRequest(
                activity.LocationsUpdateRequest(),
                LocationsLoadedCallback(activity)
            )
        }

        /**
         * Returns the number after the last '-'. For example, "city-12-345" gives 345, "42" gives
         * 42, and "7--" gives 7 because trailing empty parts are dropped. When every part is
         * empty, as with "---", nothing remains and it throws NumberFormatException. A non-numeric
         * last part also throws from toInt.
         */
        private fun parseLastIdPart(string: String): Int {
            val parts = Regex("-").split(string).dropLastWhile { it.isEmpty() }
            if (parts.isEmpty()) {
                throw NumberFormatException()
            }
            return parts.last().toInt()
        }

        fun postEvent(event: AdInNotification) =
            AdinConfig.getInstance().legacyConfig.postEvent(event)
    }

    /**
     * Created once per activity instance through the fragment manager's factory. onCreate compares
     * it with any fragment restored under the "bubble" tag.
     */
    private val bubbleFragmentLazy: Lazy<BubbleFragment> = lazyNone {
        (supportFragmentManager.fragmentFactory.instantiate(
            requireNotNull(BubbleFragment::class.java.classLoader),
            BubbleFragment::class.java.name
        ) as BubbleFragment)
    }

    val bubbleFragment: BubbleFragment
        get() = bubbleFragmentLazy.value

    /**
     * Each view is looked up from the binding on first use. Through the protected accessors below,
     * retryButtonView is the binding's previous button, actionButtonView the next button,
     * container the button bar and placeholder the overlay.
     */
    private val viewPagerLazy: Lazy<StopViewPager> = lazy {
        getViewPager(this)
    }
    private val viewPager: StopViewPager by viewPagerLazy

    private val progressBarLazy: Lazy<CactusProgressBar> = lazy {
            getProgressBar(this)
        }
    private val progressBar by progressBarLazy

    private val contentContainerLazy: Lazy<ViewGroup> = lazy {
        getButtonBar(this)
    }
    private val contentContainer by contentContainerLazy

    private val placeholderViewLazy: Lazy<View> = lazy {
        getOverlayView(this)
    }
    private val placeholderView by placeholderViewLazy

    private val retryButtonLazy: Lazy<Button> = lazy {
        getPrevButton(this)
    }
    private val retryButton by retryButtonLazy

    private val actionButtonLazy: Lazy<Button> = lazy {
        getNextButton(this)
    }

    private val actionButton by actionButtonLazy

    /**
     * NONE means no locking, so the binding must only be touched from one thread, as Android views
     * are.
     */
    private val bindingLazy: Lazy<ActivityBinding> = lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater)
    }

    /**
     * Saved state kept when the config was incomplete at onCreate. resumeWhenReady passes it to
     * onContentReady and then clears it.
     */
    private var pendingSavedState: Bundle? = null

    /**
     * showPage skips a page that equals currentPage, so with this initial 0 a first showPage(0)
     * leaves the flipper untouched.
     */
    private var currentPage = 0

    private  fun getBinding():ActivityBinding {
        return bindingLazy.value
    }

    /**
     * Builds the region list from the locations provider. It runs one query for regions, then for
     * each region_id a nested query on regions/<region_id>/cities. A null regions cursor gives an
     * empty list, and a null cities cursor gives a region with no cities. use closes both cursors,
     * even when parsing throws.
     */
    private fun loadLocationsConfig(): RegionList {
        val authority = LocationsProvider.getProviderAuthority(applicationContext)
        val region2s = mutableListOf<Region2>()

        contentResolver.query(
            LocationsProvider.buildContentUri(
                authority, "regions"
            ), null, null, null, null
        )
            ?.use { regionsCursor ->

                while (regionsCursor.moveToNext()) {
                    val city2s = mutableListOf<City2>()

                    val columnIndex = regionsCursor.getColumnIndex("region")
                    val columnIndex2 = regionsCursor.getColumnIndex("region_id")
                    val string = regionsCursor.getString(columnIndex)
                    val int = regionsCursor.getInt(columnIndex2)

                    contentResolver.query(
                        LocationsProvider.buildContentUri(
                            authority, "regions"
                        ).buildUpon()
                            .appendPath(int.toString()).appendPath("cities").build(), null, null,
                        null, null
                    )
                        ?.use { citiesCursor ->
                            while (citiesCursor.moveToNext()) {
                                val columnIndex3 = citiesCursor.getColumnIndex("city")
                                val columnIndex4 = citiesCursor.getColumnIndex("city_id")
                                val int2 =
                                    parseLastIdPart(citiesCursor.getString(columnIndex4))
                                val string2 = citiesCursor.getString(columnIndex3)
                                city2s.add(City2(int2, string2))
                            }
                        }

                    region2s.add(Region2(city2s.toTypedArray(), int, string))
                }
            }

        return RegionList(region2s.toTypedArray())
    }

    private fun showPage(page: Int) {
        if (currentPage == page) {
            return
        }
        getBinding().viewFlipper.displayedChild = page
        currentPage = page
    }

    /**
     * Does nothing until the activity is RESUMED, so callbacks that finish while it is paused have
     * no effect. onResume calls this again later. The saved state is read before the guard and
     * cleared afterwards, so only the first content setup receives it.
     */
    private fun resumeWhenReady() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        if (AdinConfig.getInstance().isComplete) {
            val savedInstanceState = pendingSavedState

            if (!contentLoaded) {
                onContentReady(savedInstanceState)
                contentLoaded = true
            }

            onContentShown()
            pendingSavedState = null
        }
    }

    protected abstract fun onContentReady(savedInstanceState: Bundle?)

    /**
     * Maps causes 1, 2 and 3 to their own string resources and any other value to the generic
     * error. The error button then replays every pending request.
     */
    protected fun showError(cause: Int) {
        val message = when(cause) {
            1 -> getString(R.string.error_no_internet)
            2 -> getString(R.string.error_authentication_expired)
            3 -> getString(R.string.error_session_expired)
            else -> getString(R.string.error_generic)
        }

        val clickListener = View.OnClickListener {
            replayPendingRequests(this@BaseActivity)
        }

        getBinding().errorText.text = message
        getBinding().errorButton.setOnClickListener(clickListener)
        showPage(1)
    }

    protected val loadingProgressBar: CactusProgressBar
        get() = progressBar

    protected val pagerView: StopViewPager
        get() = viewPager

    protected val placeholder: View
        get() = placeholderView

    protected val container: ViewGroup
        get() = contentContainer

    protected val retryButtonView: Button
        get() = retryButton

    protected val actionButtonView: Button
        get() = actionButton

    internal open fun onNotification(event: NewSession) {
        // Default implementation. Override in related activities.
    }

    protected fun showContent() {
        showPage(2)
    }

    /**
     * Hook run after content is ready, from onCreate and from each successful resume. An override
     * that skips super leaves the flipper on its current page.
     */
    protected open fun onContentShown() {
        showPage(2)
    }

    /**
     * Resets the loading text and shows page 0, the loading page.
     */
    protected fun showEmpty() {
        getBinding().loadingText.setText(R.string.loading)
        showPage(0)
    }

    /**
     * Appends, so adding the same listener twice registers it twice. The unchecked cast lets all
     * result types share one map. It relies on the delivered result matching the request's type.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> addRequestListener(request: JsonRequest<T>, listener: RequestListener<T>) {
        requestListeners.getOrPut(request) { mutableListOf() }
            .add(listener as RequestListener<Any?>)
    }

    /**
     * The listener is recorded before dispatch so that the result can find it. Every call
     * dispatches, even when the same request is already pending. The activity itself is the tag.
     */
    protected fun <T> sendRequest(request: JsonRequest<T>, listener: RequestListener<T>) {
        addRequestListener(request, listener)

        val forwardingRequest = ForwardingRequest(request)
        dispatchRequest(forwardingRequest, this)
    }

    /**
     * Injection comes before super.onCreate so the lateinit fields are set. An unauthenticated
     * session finishes before any layout, config or request work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        if (!sessionStatusProvider.isAuthenticated()) {
            finish()
            return
        }

        setContentView(getBinding().root)

        AdinConfig.init(resourcesProvider)

        val fragment = bubbleFragment
        fragment.attach(this, networkManager)

        // With a complete config the content is set up at once with the real saved state.
        // Otherwise the state waits for resumeWhenReady.
        if (AdinConfig.getInstance().isComplete) {
            if (!contentLoaded) {
                onContentReady(savedInstanceState)
                contentLoaded = true
            }

            onContentShown()
        } else {
            pendingSavedState = savedInstanceState
        }

        // repeatOnLifecycle stops the collection when the lifecycle falls below CREATED and starts
        // it again if it returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                AdinConfig.getInstance().legacyConfig.eventFlow
                    .collect(ActivityEventCollector(this@BaseActivity))
            }
        }

        // After recreation the manager may have restored a different BubbleFragment under
        // "bubble". That one is swapped for the instance attached above, so requests and their
        // results go through the same fragment. If it is the same instance, it is only attached.
        val manager = supportFragmentManager
        val fragmentInstance = manager.findFragmentByTag("bubble") as BubbleFragment?
        val transaction = manager.beginTransaction()
        if (fragmentInstance == null) {
            transaction.add(fragment, "bubble")
        } else if (fragmentInstance != fragment) {
            transaction.remove(fragmentInstance).add(fragment, "bubble")
        } else {
            transaction.attach(fragment)
        }

        transaction.commit()
    }

    override fun onDestroy() {
        bubbleFragment.unregister(this)
        super.onDestroy()
    }

    /**
     * Notifies the listeners but keeps them, so a retry can resend them. A request with no entry
     * is ignored and shows no error page.
     */
    @BubbleFragment.OnFailure
    fun <T> onMandatoryFailure(request: ForwardingRequest<T>, cause: Int) {
        val listeners = requestListeners[request.delegate as JsonRequest<*>] ?: return

        for (callback in listeners) {
            callback.onFailure(cause)
        }

        showError(cause)
    }

    /**
     * Listeners are removed before they are called, so each one receives a single result and a
     * later retry will not resend them.
     */
    @BubbleFragment.OnSuccess
    fun <T> onMandatorySuccess(request: ForwardingRequest<T>, result: T) {
        val listeners = requestListeners.remove(request.delegate as JsonRequest<*>) ?: return
        for (callback in listeners) {
            callback.onSuccess(result)
        }
    }

    /**
     * cancel here and renewJob in onResume are paired across each pause and resume.
     */
    override fun onPause() {
        super.onPause()
        AdinConfig.getInstance().legacyConfig.cancel()
    }

    /**
     * An incomplete config shows the loading page and sends a ConfigRequest. A complete one goes
     * straight to resumeWhenReady.
     */
    override fun onResume() {
        super.onResume()

        if (AdinConfig.getInstance().isComplete) {
            resumeWhenReady()
        } else {
            showEmpty()
            sendRequest(ConfigRequest(), CacheVersionCallback(this))
        }

        AdinConfig.getInstance().legacyConfig.renewJob()
    }

    /**
     * Results come back to the methods annotated with BubbleFragment's OnSuccess and OnFailure.
     */
    fun <T> dispatchRequest(request: CacheableRequest<T>, tag: Any) {
        bubbleFragment.register(request, tag)
    }

    private inner class LocationsUpdateRequest : JsonRequest<EmptyModel> (EmptyModel::class.java) {

        /**
         * Runs the update by querying the provider's update URI, with the locations source URL
         * passed as the "src" parameter. A null cursor throws IOException. Otherwise the cursor is
         * closed and an empty model marks completion.
         */
        @Throws(IOException::class)
        override fun getCachedResult(): EmptyModel {
                val source = InstanceHolder.instance.baseUrl() + "api/v5/config/locations.js"

                val cursor = contentResolver.query(
                    LocationsProvider.buildContentUri(
                        LocationsProvider.getProviderAuthority(
                            applicationContext
                        ), "update"
                    ).buildUpon()
                        .appendQueryParameter(
                            "src", source
                        ).build(), null, null, null, null
                )
                    ?: throw IOException()

                cursor.close()
                return EmptyModel()
            }
    }
}
