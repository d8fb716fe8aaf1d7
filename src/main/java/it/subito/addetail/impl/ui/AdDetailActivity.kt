/*
 * Shows an ad's detail from an Ad deserialized from a byte extra, together with tracking data.
 * onCreate injects dependencies, builds widgets, maps each to a view and places it by type:
 * toolbar action, full-size filter content, hidden spacer or regular block. Views that emit events
 * are wired to handleEvent, which opens intentions, launches activities with optional
 * shared-element transitions and forwards tracking events to every registered BlockTracker.
 * Activity results are forwarded the same way. The toolbar title follows the scroll position, and
 * the ad view is tracked once per screen, surviving recreation through saved state.
 */
package it.subito.addetail.impl.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import adinfo.getTypeCode
import adinfo.getTypeLabel
import app.detail.ActivityLaunchRequest
import app.detail.ActivityStartForResult
import blocks.BlockActionEvent
import app.detail.BlockEventWithResult
import app.detail.BlockEvents
import app.detail.BlockTracker
import blocks.BlockTrackingEvent
import blocks.BlockUpdateEvent
import app.detail.DetailCallback
import app.detail.IntentionItemBase
import app.detail.SealedBlock
import app.detail.ShareTransitionData
import detailblocks.SingleSelectionFilterContent
import app.detail.SpacerBlock
import app.detail.TitleViewHolder
import addetail.viewbinding.AdDetailBlocksBinding
import app.ui3.lazyRequiredByteExtra
import app.ui3.lazyResource
import addetail.blocks.AdDetailWidgets
import logging2.AndroidInjection
import app.addetail.animation.AdDetailHandler
import ads2.Ad
import it.subito.ad.api.ads.deserializeAd
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.addetail.impl.tracking.AdViewTracker
import it.subito.adv.impl.tracking.audienceextension.DetailAudienceExtensionUseCaseImpl
import it.subito.survey.api.SurveyProvider2
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logs
import app.addetail.AdDetailLifecycleObserver
import performance.PerformanceTrack
import performance.PerformanceTrackListener
import app.vertical.VerticalProvider2
import vertical.VerticalInteractor
import viewmodel.AssistedViewModelFactory
import viewutils.absoluteTop

open class AdDetailActivity : AppCompatActivity(), AdDetailComponent {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AdDetailBlocksBinding.inflate(layoutInflater)
    }

    val ad: Ad by lazyRequiredByteExtra(KEY_AD, ByteArray::deserializeAd)

    final override fun getAdDetailUiState(): Ad = ad

    /**
     * Looked up again from the ad's category id on every call; nothing is cached here.
     */
    final override fun getVertical(): Vertical = verticalInteractor.findVertical(ad.category.id)

    val trackingData: TrackingData by lazyRequiredByteExtra(KEY_TRACKING, null)

    private val transparentColor by lazyResource(android.R.color.transparent)

    /**
     * Holds block views that implement BlockTracker, plus the blocks layout itself. Each
     * tracking-type event and each activity result is passed to every entry in insertion order.
     */
    private val blockListeners = arrayListOf<BlockTracker>()

    private val presenter by lazy {
        VerticalProvider2(this)
    }

    /**
     * These lateinit fields are set by AndroidInjection.inject at the start of onCreate; reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adDetailBlocksFactory: AdDetailWidgets

    internal lateinit var adDetailBlockViewMapper: AdDetailBlockViewFactory

    lateinit var blockInteractor: AdDetailHandler

    lateinit var verticalInteractor: VerticalInteractor

    lateinit var adDetailTracker: AdViewTracker

    lateinit var adDetailOpenedSource: AdDetailLifecycleObserver

    lateinit var surveyProvider: SurveyProvider2

    lateinit var performanceTracker: PerformanceTrackListener

    lateinit var audienceExtensionTracker: DetailAudienceExtensionUseCaseImpl

    lateinit var coroutineContextProvider: DispatcherProvider

    lateinit var viewModelFactory: AssistedViewModelFactory

    final override fun getStateSubject() = presenter.stateSubject

    /**
     * isViewTracked stops trackAdView from firing again after recreation. isBackPressed blocks
     * activity launches from block events once back has been pressed.
     */
    private var isViewTracked: Boolean = false
    private var isBackPressed: Boolean = false

    /**
     * Compares absolute bottom edges; a block with top 0 and height 600 has bottom 600, so against
     * a toolbar bottom of 80 this returns true. Returns false when there are no blocks. Before
     * measurement both heights are 0.
     */
    fun isFirstBlockOutsideToolbar(): Boolean {
        val firstBlock = with(binding.blocksLayout) {
            blockViews.firstOrNull()
        } ?: return false

        val graylist = binding.toolbar
        val firstBlockBottom = firstBlock.absoluteTop() + firstBlock.measuredHeight
        val toolbarBottom = graylist.absoluteTop() + graylist.measuredHeight

        return firstBlockBottom > toolbarBottom
    }

    final override fun reset() {
        presenter.reset()
    }

    private fun handleEvent(event: SealedBlock) {
        when (event) {
            is IntentionItemBase -> {
                // Intention items are both opened through the handler and reported to every
                // tracker.
                blockInteractor.open(event, this)
                blockListeners.forEach { it.trackBlock(event, ad, trackingData) }
            }
            is ShareTransitionData -> {
                // After back is pressed, launch requests are dropped so no new screen starts while
                // this one is closing.
                if (!isBackPressed) {
                    // A null shared-elements map yields no transition options, and the launch
                    // proceeds without animation.
                    val options = event.sharedElements
                        ?.map { Pair(it.key, it.value) }
                        ?.toTypedArray()
                        ?.let { ActivityOptionsCompat.makeSceneTransitionAnimation(this, *it) }

                    val optionsBundle = options?.toBundle()

                    // Transition options go in first and event extras second, so an extra with the
                    // same key overrides the options entry.
                    val extras = Bundle().apply {
                        if (optionsBundle != null) putAll(optionsBundle)
                        event.extras?.let { putAll(it) }
                    }

                    // A ShareTransitionData that is neither of these two types starts nothing.
                    when (event) {
                        is ActivityLaunchRequest -> startActivity(event.intent, extras)
                        is ActivityStartForResult -> startActivityForResult(event.intent, event.requestCode, extras)
                    }
                }
            }
            is BlockActionEvent, is BlockUpdateEvent, is BlockTrackingEvent -> {
                blockListeners.forEach { it.trackBlock(event, ad, trackingData) }
            }
            else -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Flattens the result extras into a key-to-value map; null data or null extras give an
        // empty map, which is still sent to the trackers.
        val resultMap = data
            ?.extras
            ?.let { extras -> extras.keySet()?.associate { key -> key to extras.get(key) } }
            .orEmpty()

        val event = BlockEventWithResult(resultMap, requestCode, resultCode)
        blockListeners.forEach { it.trackBlock(event, ad, trackingData) }

        super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    final override fun onBackPressed() {
        // Set before super so any launch event raised during the back handling is already blocked.
        isBackPressed = true
        super.onBackPressed()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the injected fields exist before super.onCreate and every later step use
        // them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Lets content draw under the status bar; the insets listener below pads the toolbar to
        // compensate.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(binding.root)

        val coroutineProvider = coroutineContextProvider
        // Audience extension processing runs on the io dispatcher so it does not block onCreate.
        CoroutineScope(coroutineProvider.ioDispatcher).launch {
            audienceExtensionTracker.process(ad)
        }

        performanceTracker.onTrack(PerformanceTrack("detail_top_adv_landing_to_shown"))

        // The mapper must be attached before createBlockView is called below; onDestroy clears it.
        adDetailBlockViewMapper.attach(this, viewModelFactory)

        val blocks = adDetailBlocksFactory
            .buildWidgets()
            .map { adDetailBlockViewMapper.createBlockView(it) to it }

        // Ensures the list holds only trackers from this creation before the blocks layout is
        // appended.
        blockListeners.clear()
        for ((view, adDetailBlock) in blocks) {
            // A DetailCallback becomes a toolbar action with its title as menu title and tooltip,
            // and clicking it calls onDismiss.
            when (view) {
                is DetailCallback ->
                    binding.toolbar.addActionItem(
                        view = view,
                        title = view.title,
                        onActionClick = view::onDismiss
                    )
                is SingleSelectionFilterContent ->
                    binding.blocksLayout.addView(
                        view,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                is SpacerBlock -> {
                    // Spacers are added but GONE, so they take no space.
                    binding.blocksLayout.addView(
                        view.apply { visibility = View.GONE }
                    )
                }
                else -> {
                    // Regular blocks receive their widget as well, unlike the other branches.
                    binding.blocksLayout.addBlock(view, adDetailBlock)
                }
            }
            // These checks are independent of the placement branch, so one view can both emit
            // events and track them.
            if (view is BlockEvents) {
                view.setBlockListener { handleEvent(it) }
            }
            if (view is BlockTracker) {
                blockListeners.add(view)
            }
            if (view is TitleViewHolder) {
                val titleView = view.getTitleView()
                // Each title view adds its own listener, which recomputes the toolbar title on
                // every scroll of the blocks layout.
                binding.blocksLayout.viewTreeObserver.addOnScrollChangedListener {
                    updateTitle(titleView)
                }
            }
        }
        // The blocks layout is added after all block views, so it receives each tracking event
        // last.
        blockListeners.add(binding.blocksLayout)
        binding.blocksLayout.setBlockListener { handleEvent(it) }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        // On the first inset dispatch, the toolbar and its divider each grow by the top inset, and
        // the toolbar gets that inset as top padding; for example, an 80px toolbar with a 24px
        // status bar becomes 104px with 24px padding.
        @Suppress("DEPRECATION")
        binding.toolbar.setOnApplyWindowInsetsListener { view, windowInsets ->
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height += windowInsets.systemWindowInsetTop
            view.setPadding(
                view.paddingLeft,
                windowInsets.systemWindowInsetTop,
                view.paddingRight,
                view.paddingBottom
            )
            view.layoutParams = layoutParams
            val shadowView = binding.toolbarDivider
            shadowView.layoutParams = (shadowView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height += windowInsets.systemWindowInsetTop
            }
            // Removing the listener keeps later inset passes from adding the inset again.
            binding.toolbar.setOnApplyWindowInsetsListener(null)
            windowInsets.consumeSystemWindowInsets()
        }

        // The layout and scroll listeners watch only the first block, and are skipped when there
        // are no blocks.
        val firstBlockView = binding.blocksLayout.blockViews.firstOrNull()
        if (firstBlockView != null) {
            firstBlockView.viewTreeObserver.run {
                addOnGlobalLayoutListener(AdDetailLayoutListener(firstBlockView, this@AdDetailActivity))
                addOnScrollChangedListener(AdDetailScrollListener(firstBlockView, this@AdDetailActivity))
            }
        }

        with(binding) {
            blocksLayout.visibilityController = BlocksVisibilityController(this)
        }
        val adId = ad.getTypeLabel()
        val listId = ad.getTypeCode()

        Logs.e(
            "Ad info: adId=$adId, listId=$listId, " +
                    " title=${ad.title} "
        )

        // A recreated activity restores the flag; a fresh start keeps false, so the view is
        // tracked exactly once.
        isViewTracked = savedInstanceState?.getBoolean(STATE_IS_VIEW_TRACKED, false) ?: isViewTracked
        if (!isViewTracked) {
            adDetailTracker.trackAdView(ad, trackingData)
            isViewTracked = true
        }
        lifecycle.addObserver(adDetailOpenedSource)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Releases what attach set up in onCreate, after the base teardown.
        adDetailBlockViewMapper.clear()
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the same key as onCreate, so both paths leave the flag consistent.
        isViewTracked = savedInstanceState.getBoolean(STATE_IS_VIEW_TRACKED, false)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // Stored before super so the bundle contains it when the base class saves state.
        outState.putBoolean(STATE_IS_VIEW_TRACKED, isViewTracked)
        super.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        super.onStart()
        // The survey provider is reset on start and cleared on stop, pairing its state with the
        // screen being visible.
        surveyProvider.reset()
    }

    final override fun onStop() {
        surveyProvider.clear()
        super.onStop()
    }

    /**
     * Shows the title once the middle of the title view reaches the toolbar's bottom edge. With
     * title top 50 and height 40, the middle is 70; against a toolbar bottom of 80 the title is
     * shown. Otherwise the toolbar title is set to an empty string.
     */
    private fun updateTitle(titleView: TextView) {
        binding.toolbar.title =
            if (titleView.absoluteTop() + titleView.measuredHeight / 2 <=
                binding.toolbar.absoluteTop() + binding.toolbar.measuredHeight
            )
                titleView.text.toString()
            else
                ""
    }

    /**
     * Intent extra keys for the ad and tracking data, and the saved-state key for the view-tracked
     * flag.
     */
    private companion object {
        const val KEY_AD = "key_ad"
        const val KEY_TRACKING = "key_tracking"
        const val STATE_IS_VIEW_TRACKED = "state_is_view_tracked"
    }
}
