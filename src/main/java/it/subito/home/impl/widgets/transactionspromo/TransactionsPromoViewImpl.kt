/*
 * Builds a horizontally scrolling promo carousel from a remote settings toggle. When the toggle is
 * disabled the root is hidden; otherwise it fills a header, two images and three link buttons.
 * Each click sends a LinkClicked intent through the MviDelegate, and side-effect events reaching
 * observer open OpenLink urls with customTabsHelper. The init block reads the injected fields
 * right after bind(this).
 */
package it.subito.home.impl.widgets.transactionspromo

import mvi.MviDelegate
import mvi.MviView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import binding.AdvCarouselView
import it.subito.common.ui.chromcustomtabs.CustomTabsHelper
import it.subito.common.ui.extensions.setTextWithHighlights
import it.subito.common.ui.extensions.setVisible
import it.subito.home.impl.R
import javax.inject.Inject
import promo.PromoViewListener
import promo.TransactionsPromoViewState
import config.SettingsToggle
import dimens.RadiusProvider
import nightmode.NightModeProvider
import remoteconfig.TransactionsPromoState
import binding.bind
import livedata.Event
import autocomplete.AutocompleteView

class TransactionsPromoViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr),
    AutocompleteView.Listener,
    PromoViewListener,
    MviView<TransactionsPromoViewState, TransactionsPromoSideEffect, TransactionsPromoIntent> {

    /**
     * Every intent from dispatchIntent goes through this delegate, and two of the MviView
     * properties below forward to it.
     */
    private val presenter =
        MviDelegate<TransactionsPromoViewState, TransactionsPromoSideEffect, TransactionsPromoIntent>(false)
    /**
     * Assigned at the end of init on both the enabled and disabled paths, so side effects are
     * handled even when the carousel is hidden.
     */
    private val observer: Observer<Event<TransactionsPromoSideEffect>>

    override val viewStateObserver: Observer<Event<TransactionsPromoSideEffect>>
        get() = observer

    override val viewStateSource: MutableLiveData<TransactionsPromoIntent>
        get() = presenter.viewStateSource

    override val viewIntentObserver: Observer<TransactionsPromoViewState>
        get() = presenter.intentObserver

    @Inject
    lateinit var customTabsHelper: CustomTabsHelper

    @Inject
    lateinit var transactionPromoWidgetConfig: SettingsToggle

    @Inject
    lateinit var nightModeProvider: NightModeProvider

    init {
        // The inflated layout is attached to this view; binding gives typed access to its children
        // for the rest of init.
        val binding = AdvCarouselView.inflate(LayoutInflater.from(context), this)

        // Must come before the next line: reading a lateinit field that has not been set throws
        // UninitializedPropertyAccessException.
        bind(this)

        // Throws ClassCastException if the toggle returns anything other than
        // TransactionsPromoState.Settings.
        val remoteConfig = transactionPromoWidgetConfig.getValue() as TransactionsPromoState.Settings

        if (!remoteConfig.isEnabled) {
            binding.root.setVisible(false, false)
        } else {
            // Each remote section that is null falls back to its default, so the enabled path
            // always has a header, freeWarning and talviTec to show.
            val perUser = remoteConfig.header ?: TransactionsPromoState.Settings.defaultHeader()
            val text = perUser.title
            val title = perUser.subtitle
            val linkText = perUser.highlights.toTypedArray()
            val taxonomyImage = perUser.link

            val freeWarning = remoteConfig.freeWarning ?: TransactionsPromoState.Settings.defaultFreeWarning()
            val freeWarningImage = selectText(freeWarning.image)
            val freeWarningLink = freeWarning.link

            val talviTec = remoteConfig.talviTec ?: TransactionsPromoState.Settings.defaultTalviTec()
            val talviTecImage = selectText(talviTec.image)
            val talviTecLink = talviTec.link

            binding.root.setVisible(true, false)

            binding.title.text = text
            // The highlights list is spread as varargs so each entry is highlighted inside title.
            binding.subTitle.setTextWithHighlights(title, *linkText)

            binding.link.apply {
                this.text = taxonomyImage.text
                setOnClickListener { dispatchIntent(TransactionsPromoIntent.LinkClicked(taxonomyImage)) }
            }

            // The placeholder shows while loading and picto_free_advertiser shows on failure. The
            // image is cropped before rounding so the corners apply to the visible frame.
            Glide.with(context).load(freeWarningImage).placeholder(R.drawable.skeleton_component)
                .error(R.drawable.picto_free_advertiser)
                .transform(CenterCrop(), RoundedCorners(RadiusProvider(resources).cornerRadius()))
                .into(binding.freeWarningPicture)

            binding.freeWarningButton.apply {
                this.text = freeWarningLink.text
                setOnClickListener {
                    dispatchIntent(TransactionsPromoIntent.LinkClicked(freeWarningLink))
                }
            }

            Glide.with(context).load(talviTecImage).placeholder(R.drawable.skeleton_component)
                .error(R.drawable.picto_paid_options)
                .transform(CenterCrop(), RoundedCorners(RadiusProvider(resources).cornerRadius()))
                .into(binding.talviTecPicture)

            binding.talviTecButton.apply {
                this.text = talviTecLink.text
                setOnClickListener {
                    dispatchIntent(TransactionsPromoIntent.LinkClicked(talviTecLink))
                }
            }
        }

        // Opens the links requested by the side effects
        this.observer = Observer { event ->
            val sideEffect = event.getContentIfNotHandled() ?: return@Observer
            // Any other side effect type is ignored; an event with no content returns early above.
            if (sideEffect is TransactionsPromoSideEffect.OpenLink) {
                customTabsHelper.openUrl(context, sideEffect.url)
            }
        }
    }

    /**
     * Used by every click listener set in init; the intent goes to the presenter, which can answer
     * with an OpenLink side effect.
     */
    fun dispatchIntent(viewIntent: TransactionsPromoIntent) {
        this.presenter.processIntent(viewIntent)
    }

    // Picks the dark variant of the image in night mode, when one is set
    private fun selectText(image: TransactionsPromoState.ThemedImage): String {
        // darkUrl wins only when night mode is on and it is not blank. For example, with darkUrl
        // "" in night mode, image.url is returned.
        return if (nightModeProvider.isNightModeEnabled() && !image.darkUrl.isNullOrBlank()) {
            // Cannot be null here because isNullOrBlank returned false.
            image.darkUrl!!
        } else {
            image.url
        }
    }
}
