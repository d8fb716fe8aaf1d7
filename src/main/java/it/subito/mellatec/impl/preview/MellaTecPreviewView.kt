/*
 * Turns an ad into the gallery preview: setAd hands the ad to the presenter, which answers through
 * showState. An Images state gets a fresh MellaTecPreviewAdapter, a single page listener and the
 * label at the first photo; a NoImages state hides pager and label behind the placeholder. A
 * gallery adv, when the state has one, is remembered in galleryAdv and its states are collected
 * only while the view is attached, so loadGalleryAdv, onAttachedToWindow and onDetachedFromWindow
 * together start and stop that one job.
 */
package it.subito.mellatec.impl.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import ad.navigation.AdIntentFactory
import ad.navigation.GalleryImage
import ads.source.AdView
import ads2.Ad
import ads2.Category2
import app.tracking.event.Tracker2
import app.ui.binding9.GalleryPreviewBinding
import binding.bind
import it.subito.R
import it.subito.common.ui.widget.RoundedLabelView
import it.subito.thread.api.DispatcherProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The ad detail's gallery preview: the ad's photos in a pager with the "position/count" label, or the
 * no-photo placeholder; a tap on a photo opens the fullscreen gallery at that photo.
 */
class MellaTecPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    internal lateinit var presenter: MellaTecPreviewPresenter

    lateinit var intentFactory: AdIntentFactory

    lateinit var threadApi: Provider<DispatcherProvider>

    lateinit var tracker: Tracker2

    val binding: GalleryPreviewBinding = GalleryPreviewBinding.inflate(LayoutInflater.from(context), this)

    private var pageChangeListener: MellaTecPageChangeListener? = null

    /**
     * The adv and photo count to collect again after a reattach; kept across detaches and replaced
     * by each Images state that has an adv.
     */
    private var galleryAdv: Pair<AdView, Int>? = null

    /**
     * The running adv collection; null means none runs, which is what onAttachedToWindow checks
     * before starting one.
     */
    private var galleryAdvJob: Job? = null

    init {
        bind(this)
        binding.pager.setOnTouchListener(PreviewTouchListener(this))
    }

    fun setAd(ad: Ad) {
        presenter.render(ad, this)
    }

    fun showState(state: MellaTecState) {
        when (state) {
            is MellaTecState.Images -> {
                // The tap wraps every photo as a GalleryImage and opens the fullscreen gallery at
                // the tapped position.
                val adapter = MellaTecPreviewAdapter(state.images) { position ->
                    context.startActivity(
                        intentFactory.createIntent(
                            state.images.mapTo(ArrayList<GalleryImage>()) { GalleryImage.MellaTecImage(it) },
                            position, null, R.drawable._default_ic_no_photo, state.adUrn, state.category,
                        ),
                    )
                }
                binding.image.visibility = View.GONE
                binding.pager.visibility = View.VISIBLE
                binding.pager.adapter = adapter
                // The old listener is removed before the new one is added, so repeated states
                // leave exactly one listener on the pager.
                pageChangeListener?.let { binding.pager.removeOnPageChangeListener(it) }
                pageChangeListener = MellaTecPageChangeListener(this, adapter, state.adUrn, state.category)
                pageChangeListener?.let { binding.pager.addOnPageChangeListener(it) }
                // A new adapter starts on its first page, so the label restarts at 1.
                updatePageIndicator(binding.label, 0, adapter, state.adUrn, state.category)
                state.adv?.let { loadGalleryAdv(it, adapter.imagesCount) }
            }
            is MellaTecState.NoImages -> {
                binding.pager.visibility = View.GONE
                binding.label.visibility = View.GONE
                binding.image.visibility = View.VISIBLE
                binding.image.setImageResource(R.drawable._default_ic_no_photo)
            }
        }
    }

    /** Shows "position/count" of the photos; the adv page has no label. */
    fun updatePageIndicator(
        pageIndicatorView: RoundedLabelView,
        position: Int,
        target: MellaTecPreviewAdapter,
        adUrn: String,
        category: Category2,
    ) {
        // Positions below imagesCount are photos: with 12 photos, position 1 shows "2/12";
        // position 12, the adv page, hides the label.
        pageIndicatorView.visibility = if (position < target.imagesCount) View.VISIBLE else View.GONE
        pageIndicatorView.setLabel("${position + 1}/${target.imagesCount}")
    }

    private fun loadGalleryAdv(adv: AdView, imagesCount: Int) {
        galleryAdv = adv to imagesCount
        // Any earlier collection stops before a new adv is taken on; while detached only the pair
        // is kept and onAttachedToWindow starts the collection.
        galleryAdvJob?.cancel()
        galleryAdvJob = null
        if (isAttachedToWindow) collectGalleryAdv(adv, imagesCount)
    }

    private fun collectGalleryAdv(adv: AdView, imagesCount: Int) {
        val continuation = LoadGalleryAdvContinuation(this, adv, imagesCount)
        // The scope is new each time and is held only through this job, so cancelling the job ends
        // the collection.
        galleryAdvJob = CoroutineScope(threadApi.get().mainDispatcher).launch {
            adv.observeStates().collect { continuation(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        galleryAdv?.let { (adv, imagesCount) -> if (galleryAdvJob == null) collectGalleryAdv(adv, imagesCount) }
    }

    override fun onDetachedFromWindow() {
        galleryAdvJob?.cancel()
        galleryAdvJob = null
        super.onDetachedFromWindow()
    }

    /** Adds the loaded gallery adv as the page after the [imagesCount] photos. */
    fun showGalleryAdv(adv: AdView, imagesCount: Int) {
        (binding.pager.adapter as? MellaTecPreviewAdapter)?.takeIf { it.imagesCount == imagesCount }?.adv = adv
    }

    companion object {
        /** Keeps the scrolling parent from taking a swipe between photos. */
        @JvmStatic
        fun handlePreviewTouch(view: MellaTecPreviewView, event: MotionEvent): Boolean {
            // The parent may not intercept while a gesture is in progress and is released on
            // ACTION_UP; returning false leaves the event to the pager.
            view.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
            return false
        }
    }
}
