/*
 * Shows a screen only while there is an active session, and uses a switcher with three pages:
 * loading (0), error (1) and content (2). The content page appears once AdSessionManager is ready.
 * Requests go through executeRequest, which stores their listeners in pendingRequests and hands a
 * BubbleRequestAdapter to the bubble fragment. onMandatorySuccess and onMandatoryFailure then
 * notify those listeners and either drop the entry or keep it for the retry button. tryResume
 * finishes the switch to content by attaching the fragment once and calling onReady. Region and
 * city data are read from a content provider into a RegionTree, and bus events become snackbars or
 * handleEvent calls.
 */
package it.subito.legacy.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.SessionStatusProvider
import bubble.BubbleRequest
import bubble.RequestListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import config.ConfigRequest
import databinding.ActivityBinding
import di.ActivityInitializer
import events.BusEvent
import events.FieldChangeListener
import it.subito.common.ui.extensions.unsafeLazy
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.Snackbar2
import it.subito.common.ui.widget.CactusProgressBar
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.legacy.R
import it.subito.legacy.android.BubbleHost
import it.subito.legacy.fragments.BubbleFragment
import it.subito.legacy.locations.LocationsProvider
import it.subito.legacy.widget.StopViewPager
import kotlinx.coroutines.launch
import model.City
import model.DefaultBlockModel
import model.Region
import okhttp3.OkHttpClient
import requests.BaseRequest
import solranor.request.SessionRequest
import session.AdSessionManager
import session.AppEnvironment
import session.RegionTree
import java.io.IOException

abstract class BaseActivity : AppCompatActivity() {

    /**
     * These have no initializer and must be assigned before onCreate reads sessionStatusProvider,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var sharedOkHttpClient: OkHttpClient
    lateinit var sessionStatusProvider: SessionStatusProvider
    lateinit var snackbarProxy: SnackbarProxy<Snackbar2>
    /**
     * Reuses the fragment the FragmentManager already holds under the "bubble" tag, for example
     * after recreation, and builds a new one only when none is found; attachBubbleFragment looks
     * up the same tag.
     */
    private val bubbleFragment: BubbleFragment by unsafeLazy {
        supportFragmentManager.findFragmentByTag("bubble") as BubbleFragment? ?: BubbleFragment()
    }
    /**
     * Keyed by request with insertion order kept, so a retry resends pending requests in the order
     * they were first added; each value holds every listener waiting on that request.
     */
    private val pendingRequests: LinkedHashMap<BaseRequest<*>, MutableList<RequestListener<*>>> = LinkedHashMap()
    /**
     * Guards attachBubbleFragment so onCreate and tryResume together attach it at most once per
     * instance.
     */
    private var contentAttached = false
    /**
     * Holds the saved state while AdSessionManager is not ready; tryResume passes it to
     * attachBubbleFragment and then clears it.
     */
    private var pendingSavedState: Bundle? = null
    /**
     * Mirrors the switcher page and starts at 0, so showPage(0) before any other page has been
     * shown changes nothing.
     */
    private var displayedChild = 0
    private val binding: ActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater)
    }

    protected val viewPager: StopViewPager by lazy { binding.controls.viewPager }

    protected val buttonBarView: ViewGroup by lazy { binding.controls.buttonBar }

    protected val footerView: View by lazy { binding.controls.footerView }

    protected val nextButton: Button by lazy { binding.controls.nextButton }

    protected val prevButton: Button by lazy { binding.controls.prevButton }

    protected val progressBar: CactusProgressBar by lazy { binding.controls.progressBar }

    fun getBubble(): BubbleHost {
        return bubbleFragment
    }

    public override fun onCreate(savedState: Bundle?) {

        // Runs before super.onCreate and before sessionStatusProvider is read below.
        ActivityInitializer.initialize(this)
        super.onCreate(savedState)

        // Without an active session the activity finishes before any view or fragment is set up.
        if (!sessionStatusProvider.isSessionActive) {
            finish()
            return
        }

        setContentView(binding.root)
        bubbleFragment.attachActivity(this, sharedOkHttpClient)

        // When already ready, the fragment is attached and content is shown at once; otherwise the
        // saved state waits for tryResume, which is reached from onResume or initLocations.
        if (AdSessionManager.getInstance().isReady) {
            if (!contentAttached) {
                attachBubbleFragment(savedState)
                contentAttached = true
            }
            onReady()
        } else {
            pendingSavedState = savedState
        }

        // repeatOnLifecycle(CREATED) keeps collecting while the activity is at least created and
        // cancels the collection once it is destroyed.
        lifecycleScope.launch {

            repeatOnLifecycle(Lifecycle.State.CREATED) {

                AdSessionManager.getInstance().eventBus.flow().collect {

                    when (it) {
                        is BusEvent -> {

                            val content = window.decorView.findViewById<View>(android.R.id.content)

                            // Maps event level to snackbar style: INFO becomes informative,
                            // CONFIRM positive and ERROR negative.
                            val color = when (it.level()) {
                                BusEvent.EventLevel.INFO -> CactusNotificationView.Style.INFORMATIVE
                                BusEvent.EventLevel.CONFIRM -> CactusNotificationView.Style.POSITIVE
                                BusEvent.EventLevel.ERROR -> CactusNotificationView.Style.NEGATIVE
                            }
                            val anchor = findViewById<View>(R.id.bubble)
                            snackbarProxy.create(
                                BaseTransientBottomBar.LENGTH_SHORT,
                                it.message,
                                content
                            ).apply {
                                setSize(CactusNotificationView.Size.MEDIUM)
                                setStyle(color)
                            }.setAnchorView(anchor).show()
                        }
                        is FieldChangeListener -> handleEvent(it)
                    }

                }

            }
        }

    }

    override fun onDestroy() {
        bubbleFragment.removeListener(this)
        super.onDestroy()
    }

    /**
     * Page 2 is the content child of the switcher; showLoading uses 0 and showError uses 1.
     */
    protected fun showContent() {
        showPage(page = 2)
    }

    /**
     * An override that neither calls through nor calls showContent leaves the switcher on the
     * loading or error page.
     */
    protected open fun onReady() {
        showPage(page = 2)
    }

    /**
     * Called by the onCreate collector for each FieldChangeListener posted on the bus; the default
     * does nothing.
     */
    protected open fun handleEvent(e: FieldChangeListener?) {}

    protected fun showLoading() {
        binding.messageText.setText(2132017390)
        showPage(0)
    }

    /**
     * Handles three cases for the "bubble" tag: if nothing is there, ours is added; if a different
     * instance is there, it is replaced by ours; if ours is already there, it is attached.
     */
    protected open fun attachBubbleFragment(savedState: Bundle?) {
        val fragment = bubbleFragment
        val fm: FragmentManager = supportFragmentManager
        val bubbleFragment = fm.findFragmentByTag("bubble") as BubbleFragment?
        val ft: FragmentTransaction = fm.beginTransaction()
        if (bubbleFragment == null) {
            ft.add(fragment, "bubble")
        } else if (bubbleFragment !== fragment) {
            ft.remove(bubbleFragment).add(fragment, "bubble")
        } else {
            ft.attach(fragment)
        }
        ft.commit()
    }

    /**
     * Leaves the switcher alone when the page is already shown, for example when onResume calls
     * showLoading repeatedly.
     */
    private fun showPage(page: Int) {
        if (displayedChild != page) {
            binding.switcher.displayedChild = page
            displayedChild = page
        }
    }

    protected fun showError(errorCode: Int) {
        val errorMessage: String
        // Codes 1, 2 and 3 each pick their own message; any other value, including 0 or a negative
        // code, gets the default message.
        errorMessage = when (errorCode) {
            1 -> getString(2132017399)
            2 -> getString(2132017398)
            3 -> getString(2132017400)
            else -> getString(2132017397)
        }
        binding.errorText.text = errorMessage
        // Replaces any earlier listener, so one tap resends every request still in
        // pendingRequests.
        binding.retryButton.setOnClickListener {
            retryPendingRequests()

        }
        showPage(1)
    }


    override fun onPause() {
        super.onPause()
        // Paired with resume in onResume, so AdSessionManager is paused whenever this activity is
        // paused.
        AdSessionManager.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()
        // If ready, content is finished through tryResume; if not, the loading page is shown and a
        // SessionRequest is queued with the activity as the holder of its SessionListener.
        if (AdSessionManager.getInstance().isReady) {
            tryResume()
        } else {
            showLoading()
            executeRequest(
                SessionRequest(),
                SessionListener(this)
            )
        }
        // Runs in both branches, after any session request has been queued.
        AdSessionManager.getInstance().resume()
    }

    internal fun tryResume() {
        // Does nothing unless the activity is resumed and the session is ready, so an earlier
        // call, say from initLocations before onResume, has no effect and the next onResume tries
        // again.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            && AdSessionManager.getInstance().isReady
        ) {
            val savedState = pendingSavedState
            if (!contentAttached) {
                attachBubbleFragment(savedState)
                contentAttached = true
            }
            onReady()
            pendingSavedState = null
        }
    }


    /**
     * Builds a new tree on every access: one regions query plus one cities query per region; a
     * null regions cursor yields an empty tree.
     */
    internal val regionTree: RegionTree
        get() {
            val authority = LocationsProvider.getProviderAuthority(applicationContext)
            val regionsUri =
                LocationsProvider.buildContentUri(authority, "regions")
            val cursor = contentResolver.query(regionsUri, null, null, null, null)
            val regions = ArrayList<Region>()
            cursor?.use {
                while (cursor.moveToNext()) {
                    val name = cursor.getString(cursor.getColumnIndex("region"))
                    val regionId = cursor.getInt(cursor.getColumnIndex("region_id"))
                    val region = Region()
                    region.setId(regionId)
                    region.setName(name)
                    var citiesUri =
                        LocationsProvider.buildContentUri(authority, "regions")
                    // For region_id 7 this appends /7/cities to the regions URI.
                    citiesUri =
                        citiesUri.buildUpon().appendPath(regionId.toString())
                            .appendPath("cities").build()
                    val cities = ArrayList<City>()
                    contentResolver.query(citiesUri, null, null, null, null)?.use { c ->
                        while (c.moveToNext()) {
                            val cityName = c.getString(c.getColumnIndex("city"))
                            val cityUrn = c.getString(c.getColumnIndex("city_id"))
                            val city = City()
                            // city_id is a dash-separated value, so "12-foo" gives id 12.
                            city.setId(parseUrnId(cityUrn))
                            city.setName(cityName)
                            city.build()
                            cities.add(city)
                        }
                    }
                    region.setCities(cities.toTypedArray())
                    regions.add(region)
                }
            }
            val tree = RegionTree()
            tree.setRegions(regions.toTypedArray())
            tree.build()
            return tree
        }

    @BubbleFragment.FailureListener
    fun <T> onMandatoryFailure(request: BubbleRequestAdapter<T>, errorCode: Int) {
        val baseRequest = request.wrapped as BaseRequest<Any>
        // A request not tracked here returns without notifying anyone or showing the error page.
        val listeners = pendingRequests[baseRequest] ?: return
        // The entry stays in the map after a failure so the retry button can resend it.
        for (listener in listeners) {
            listener.onError(errorCode)
        }
        showError(errorCode)
    }

    @BubbleFragment.SuccessListener
    fun <T> onMandatorySuccess(request: BubbleRequestAdapter<T>, data: T) {
        val baseRequest = request.wrapped as BaseRequest<Any>
        // The entry is removed before dispatch, so a listener that queues the same request again
        // starts a fresh list instead of being notified twice.
        val listeners = pendingRequests.remove(baseRequest) ?: return
        for (listener in listeners) {
            (listener as RequestListener<T>).onSuccess(data)
        }
    }

    protected fun <T> addListener(request: BaseRequest<T>, listener: RequestListener<T>) {
        // A listener for a request equal to one already pending joins that request's list, so one
        // result reaches all of them.
        val list = pendingRequests.getOrPut(request) { arrayListOf() }
        list.add(listener)
    }

    protected fun <T> executeRequest(request: BaseRequest<T>, listener: RequestListener<T>) {
        addListener(request, listener)
        // The activity itself is registered as the listener object for the wrapped request.
        sendRequest(BubbleRequestAdapter(request), this)
    }

    fun <T> sendRequest(req: BubbleRequest<T>, listener: Any) {
        bubbleFragment.registerListener(req, listener)
    }

    private fun retryPendingRequests() {
        // Shows the loading page only when something will be resent; with nothing pending the
        // error page stays.
        if (pendingRequests.isNotEmpty()) {
            showLoading()
        }
        for (entry in pendingRequests.entries) {
            val key = entry.key as BaseRequest<Any?>
            // Sent once per request; its listeners are already held in this entry.
            sendRequest(BubbleRequestAdapter(key), this)
        }
    }

    /**
     * Declared inner so execute can use the activity's contentResolver and applicationContext.
     */
    private inner class LocationsUpdateRequest : BaseRequest<DefaultBlockModel>(DefaultBlockModel::class.java) {
        @Throws(IOException::class)
        override fun execute(): DefaultBlockModel {
            // Remote locations config URL, passed to the provider's update URI as the src query
            // parameter.
            val base =
                AppEnvironment.getInstance().baseUrl + "/api/v5/config/" + "locations" + ".js"
            val contentUri =
                LocationsProvider.buildContentUri(
                    LocationsProvider.getProviderAuthority(applicationContext),
                    "update"
                )
            val updateUri = contentUri.buildUpon().appendQueryParameter("src", base).build()
            val cursor =
                contentResolver.query(updateUri, null, null, null, null)
            // A null cursor is treated as failure and turned into IOException; on success the
            // cursor is closed unread and an empty DefaultBlockModel marks completion.
            if (cursor != null) {
                cursor.close()
            } else {
                throw IOException()
            }
            return DefaultBlockModel()
        }
    }


    internal fun initLocations(force: Boolean) {
        // ConfigRequest is sent on every call, forced or not.
        executeRequest(ConfigRequest(),
            ConfigListener(this))
        // An unforced call reuses stored regions: if the regions query returns at least one row,
        // the tree is built locally and the update request is skipped; force, a null cursor or
        // zero rows all lead to the update below.
        if (!force) {
            val locationsUri =
                LocationsProvider.buildContentUri(
                    LocationsProvider.getProviderAuthority(applicationContext),
                    "regions"
                )
            val locationsCursor =
                contentResolver.query(locationsUri, null, null, null, null)
            if (locationsCursor != null) {
                val isEmpty = locationsCursor.count == 0
                locationsCursor.close()
                if (!isEmpty) {
                    val regionTree = regionTree
                    AdSessionManager.getInstance().setRegionTree(regionTree)
                    tryResume()
                    return
                }
            }
        }
        executeRequest(LocationsUpdateRequest(),
            LocationsListener(this))
    }


    companion object {

        /**
         * Posts to the same AdSessionManager event bus that onCreate collects into snackbars.
         */
        @JvmStatic
        protected fun dispatchNotification(event: BusEvent) {
            AdSessionManager.getInstance().postEvent(event)
        }

        // Parses the first dash-separated part of the id as an int.
        private fun parseUrnId(urn: String): Int {
            // Trailing empty parts are dropped, so "" yields an empty list and throws
            // NumberFormatException; "-5" yields ["", "5"], and toInt on "" throws it too.
            val items = urn.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            return when {
                items.isEmpty() -> throw NumberFormatException()
                else -> items.first().toInt()
            }
        }
    }
}
