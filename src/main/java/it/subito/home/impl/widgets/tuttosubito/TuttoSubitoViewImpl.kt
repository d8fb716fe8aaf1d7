/*
 * Horizontally scrolling home widget that renders a TuttoSubito view state and reports clicks as
 * view intents. State arrives through the view state observer and is drawn by render, which fills
 * one text section and two image cards. Each button's listener dispatches an intent with that
 * section's URL through the MVI delegate. Side effects come back through the effect observer, and
 * open-URL events go to the injected URL launcher with the view's context.
 */
package it.subito.home.impl.widgets.tuttosubito

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.event.OneShotValue
import app.ui.bindings3.TuttoSubitoViewBinding
import app.decor.SpacingItemDecoration
import binding.bind
import javax.inject.Inject
import app.campaigns.UrlLauncher
import app.mvi.MviView
import app.mvi.MviViewModel2
import cactus.tokens.Corners
import app.ui3.setBoldSubTexts
import app.ui3.setVisibleOrGone

internal class TuttoSubitoViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), SpacingItemDecoration.SpacingExempt, TuttoSubitoView,
    MviView<TuttoSubitoViewState, TuttoSubitoEvent, TuttoSubitoViewIntent> {

    /**
     * Must be injected before the first open-URL effect arrives, otherwise reading this lateinit
     * property throws.
     */
    @Inject
    lateinit var urlLauncher: UrlLauncher

    private val binding: TuttoSubitoViewBinding
    /**
     * Owns the live data that the view's intents are posted to; dispatchViewIntent and
     * viewIntentLiveData both go through it.
     */
    private val delegate = MviViewModel2<TuttoSubitoViewState, TuttoSubitoEvent, TuttoSubitoViewIntent>()
    private val viewStateObserverImpl = Observer<TuttoSubitoViewState> { viewState -> this.render(context, viewState) }
    private val effectObserver = Observer<OneShotValue<TuttoSubitoEvent>> {
        // Consuming keeps a redelivered effect from launching the same URL twice.
        when (val effect = it.consume()) {
            is TuttoSubitoEvent.OpenUrlEvent -> urlLauncher.launch(context, effect.url)
            else -> Unit
        }
    }

    init {
        // Passing this as the parent attaches the inflated layout as the scroll view's child.
        binding = TuttoSubitoViewBinding.inflate(LayoutInflater.from(context), this)
        bind(this)
    }

    override val sideEffectObserver: Observer<OneShotValue<TuttoSubitoEvent>> = effectObserver

    override val viewStateObserver: Observer<TuttoSubitoViewState> get() = viewStateObserverImpl

    /**
     * A disabled widget config hides the whole widget and skips binding, keeping the previous listeners.
     */
    fun render(context: Context, viewState: TuttoSubitoViewState) {
        if (viewState.widgetConfig.isEnabled) {
            binding.root.setVisibleOrGone(true, false)
            binding.tsTitle.text = viewState.widgetConfig.firstItem.title
            // The bold phrases are a list, so they are spread into the vararg parameter.
            binding.tsVerticalsSubtitle.setBoldSubTexts(
                viewState.widgetConfig.firstItem.description,
                *viewState.widgetConfig.firstItem.boldText.toTypedArray()
            )
            binding.tsLinkText.text = viewState.widgetConfig.firstItem.button.text
            // The listener captures this render's view state, so every render replaces it with a
            // listener for the current URL.
            binding.tsLinkText.setOnClickListener {
                dispatchViewIntent(TuttoSubitoViewIntent.OnDiscoverClicked(viewState.widgetConfig.firstItem.button.url))
            }

            // Both cards round their images with the design token corner radius after center
            // cropping; a failed load shows the given error drawable.
            Glide.with(context).load(viewState.widgetConfig.payItem.image)
                .placeholder(2131232183)
                .error(2131231289)
                .transform(CenterCrop(), RoundedCorners(Corners(resources).cornerRadius))
                .into(binding.tsPrimaryImage)

            binding.tsPrimaryButton.text = viewState.widgetConfig.payItem.button.text
            binding.tsPrimaryButton.setOnClickListener {
                dispatchViewIntent(TuttoSubitoViewIntent.OnPayDiscoverClicked(viewState.widgetConfig.payItem.button.url))
            }

            Glide.with(context).load(viewState.widgetConfig.sellItem.image)
                .placeholder(2131232183)
                .error(2131231292)
                .transform(CenterCrop(), RoundedCorners(Corners(resources).cornerRadius))
                .into(binding.tsSecondaryImage)

            binding.tsSecondaryButton.text = viewState.widgetConfig.sellItem.button.text
            binding.tsSecondaryButton.setOnClickListener {
                dispatchViewIntent(TuttoSubitoViewIntent.OnSellDiscoverClicked(viewState.widgetConfig.sellItem.button.url))
            }
        } else {
            // The second argument matches the enabled branch, so show and hide use the same
            // option.
            binding.root.setVisibleOrGone(false, false)
        }
    }

    /**
     * Clicks go only to the delegate; the model receives them by observing viewIntentLiveData.
     */
    override fun dispatchViewIntent(viewIntent: TuttoSubitoViewIntent) {
        delegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<TuttoSubitoViewIntent>>
        get() = delegate.viewIntentLiveData

}
