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
import mvi.MviViewDelegate
import cactus.tokens.Corners
import ui.setBoldSubTexts
import ui.setVisibleOrGone

/**
 * A horizontally scrolling widget with a link card and two image cards, pay and sell.
 */
class TuttoSubitoViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), SpacingItemDecoration.SpacingExempt, TuttoSubitoView,
    MviView<TuttoSubitoViewState, TuttoSubitoEvent, TuttoSubitoViewIntent> {

    /**
     * Filled by bind(this) in init. Being lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var urlLauncher: UrlLauncher

    private val binding: TuttoSubitoViewBinding
    private val delegate = MviViewDelegate<TuttoSubitoViewState, TuttoSubitoEvent, TuttoSubitoViewIntent>()
    private val viewStateObserverImpl = Observer<TuttoSubitoViewState> { viewState -> this.render(context, viewState) }
    /**
     * Only OpenUrlEvent opens a URL, once per consumed effect; a null or other effect is ignored.
     */
    private val effectObserver = Observer<OneShotValue<TuttoSubitoEvent>> {
        when (val effect = it.consume()) {
            is TuttoSubitoEvent.OpenUrlEvent -> urlLauncher.openUrl(context, effect.linkUrl)
            else -> Unit
        }
    }

    init {
        // Inflation comes before bind(this), so binding is set before any render can run.
        binding = TuttoSubitoViewBinding.inflate(LayoutInflater.from(context), this)
        bind(this)
    }

    override val sideEffectObserver: Observer<OneShotValue<TuttoSubitoEvent>> = effectObserver

    override val viewStateObserver: Observer<TuttoSubitoViewState> get() = viewStateObserverImpl

    /**
     * A disabled view hides the whole widget and skips binding, keeping the previous listeners.
     */
    fun render(context: Context, viewState: TuttoSubitoViewState) {
        if (isEnabled) {
            binding.root.setVisibleOrGone(true, false)
            binding.title.text = viewState.widgetConfig.firstItem.title
            binding.subTitle.setBoldSubTexts(
                viewState.widgetConfig.firstItem.subTitle,
                *viewState.widgetConfig.firstItem.subTexts.toTypedArray()
            )
            binding.linkText.text = viewState.widgetConfig.firstItem.link.text
            // Each listener captures this viewState, and every render replaces it, so a click uses
            // the last rendered config.
            binding.linkText.setOnClickListener {
                dispatchViewIntent(TuttoSubitoViewIntent.OnDiscoverClicked(viewState.widgetConfig.firstItem.link.deeplink))
            }

            // The pay and sell images both use the corner radius from Corners, so the two cards
            // look alike.
            Glide.with(context).load(viewState.widgetConfig.payItem.imageUrl)
                .placeholder(2131232183)
                .error(2131231289)
                .transform(CenterCrop(), RoundedCorners(Corners(resources).cornerRadius))
                .into(binding.image)

            binding.primaryButton.text = viewState.widgetConfig.payItem.button.text
            binding.primaryButton.setOnClickListener {
                dispatchViewIntent(TuttoSubitoViewIntent.OnPayDiscoverClicked(viewState.widgetConfig.payItem.button.ctaLink))
            }

            Glide.with(context).load(viewState.widgetConfig.sellItem.imageUrl)
                .placeholder(2131232183)
                .error(2131231292)
                .transform(CenterCrop(), RoundedCorners(Corners(resources).cornerRadius))
                .into(binding.secondaryImage)

            binding.secondaryButton.text = viewState.widgetConfig.sellItem.button.text
            binding.secondaryButton.setOnClickListener {
                dispatchViewIntent(TuttoSubitoViewIntent.OnSellDiscoverClicked(viewState.widgetConfig.sellItem.button.ctaLink))
            }
        } else {
            binding.root.setVisibleOrGone(false, false)
        }
    }

    override fun dispatchViewIntent(viewIntent: TuttoSubitoViewIntent) {
        delegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<TuttoSubitoViewIntent>
        get() = delegate.viewIntentLiveData

}
