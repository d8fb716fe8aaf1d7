/*
 * Loads an AppNexus native ad, binds it into a view holder and reports outcomes as a stream of
 * AdvEvent. load() starts a timeout coroutine and the SDK request, whose listener receives the
 * shared event subject and this object as its interceptor. On a loaded ad, interceptOnAdLoaded
 * cancels the pending timeout, maps the response, binds it and registers the holder's trackable
 * views with NativeAdSDK. destroy, run on ON_DESTROY, cancels the coroutine job, detaches the
 * listeners and unregisters every tracked view.
 */
package it.subito.adv.impl.appnexus

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.NativeAdRequest
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import it.subito.adv.api.AdvEvent
import it.subito.adv.api.AdvException
import it.subito.adv.api.BannerAdv
import it.subito.adv.api.Creativity
import it.subito.adv.impl.view.NativeBannerAdvViewHolder
import it.subito.log.api.Logger
import it.subito.thread.api.DispatcherProvider as CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AppNexusNativeBannerAdv<T>(
        private val request: NativeAdRequest,
        keywords: Map<String, String>,
        private val mapper: AppNexusNativeBannerAdvDataMapper<T>,
        private val viewHolder: NativeBannerAdvViewHolder<T>,
        private val clickHandler: AppNexusAdvClickHandler,
        private val coroutineContextProvider: CoroutineContextProvider
) : BannerAdv, AppNexusNativeBannerAdvRequestListener.Interceptor,
        CoroutineScope {

    /**
     * Initializes banner using given [context] and identified by [inventoryCode].
     * Adv request is initialized using [keywords].
     */
    constructor(
            context: Context,
            inventoryCode: String,
            keywords: Map<String, String>,
            mapper: AppNexusNativeBannerAdvDataMapper<T>,
            viewHolder: NativeBannerAdvViewHolder<T>,
            clickHandler: AppNexusAdvClickHandler,
            coroutineContextProvider: CoroutineContextProvider
    ) : this(
            // AppNexus member id
            NativeAdRequest(context, inventoryCode, 3296),
            keywords,
            mapper,
            viewHolder,
            clickHandler,
            coroutineContextProvider
    )

    /**
     * Parent of every coroutine launched here, so cancelling its children stops a pending timeout.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + coroutineContextProvider.mainDispatcher

    /**
     * A PublishSubject replays nothing, so callers must subscribe through observe() before load()
     * to see a timeout.
     */
    private val advEventSubject: PublishSubject<AdvEvent> = PublishSubject.create()

    /**
     * Built only when the first view is registered for tracking.
     */
    private val eventListener by lazy {
        AppNexusNativeBannerAdvEventListener(advEventSubject, clickHandler)
    }

    private val requestListener = AppNexusNativeBannerAdvRequestListener(
            advEventSubject,
            this
    )

    /**
     * Remembered so that destroy can unregister each view from NativeAdSDK.
     */
    private val trackedViews = mutableListOf<View>()

    override val view: View = viewHolder.view()

    override val creativity: Creativity = Creativity.Empty

    /**
     * The icon and image are not downloaded by the SDK, and clicks hand back the URL instead of
     * being opened by the SDK.
     */
    init {
        request.shouldLoadIcon(false)
        request.shouldLoadImage(false)

        keywords.forEach { (k, v) -> request.addCustomKeywords(k, v) }
        request.setClickThroughAction(ANClickThroughAction.RETURN_URL)
        request.setListener(requestListener)
    }

    /**
     * Each call starts its own timer, and after destroy the cancelled job means no timeout is ever
     * emitted.
     */
    override fun load() {
        // Emits a timeout event if no ad has been loaded in time.
        launch {
            // If interceptOnAdLoaded cancels this child within 4000 ms, delay throws and no
            // Timeout is sent.
            delay(NATIVE_REQUEST_TIMEOUT_MS)

            if (isActive) {
                advEventSubject.onNext(AdvEvent.Failure.Timeout)
            }
        }

        request.loadAd()
    }

    override fun observe(): Observable<AdvEvent> {
        return advEventSubject
    }

    override fun interceptOnAdLoaded(response: NativeAdResponse) {
        job.cancelChildren()

        // A mapping failure gives null, so nothing is bound or tracked, and nothing is emitted
        // from here.
        val data = try {
            mapper.map(response)
        } catch (e: AdvException) {
            null
        }

        data?.let { valid ->
            viewHolder.bind(valid)

            registerTrackingViews(viewHolder.trackableViews(), response)
        }
    }

    override fun interceptOnAdFailed() {
        Logger.log("Adv failed to load.")
    }

    /**
     * Runs only if this instance is added as an observer of a Lifecycle.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        job.cancel()

        requestListener.dispose()

        request.setListener(null)

        trackedViews.forEach { NativeAdSDK.unRegisterTracking(it) }
        trackedViews.clear()
    }

    private fun registerTrackingViews(views: List<View>, response: NativeAdResponse) {
        views.forEach {
            NativeAdSDK.registerTracking(response, it, eventListener)
            trackedViews.add(it)
        }
    }

    companion object {
        private const val NATIVE_REQUEST_TIMEOUT_MS = 4_000L
    }
}
