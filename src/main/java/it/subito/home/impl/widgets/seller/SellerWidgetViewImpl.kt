/*
 * Renders the seller widget as a ConstraintLayout within the MVI flow. Each view state shows or
 * hides the card and fills texts, button and image. It also sets click listeners that push intents
 * into viewStateHolder's LiveData. Returning side effects start an activity, open a page through
 * tabsLauncher, or show an error snackbar. tabsLauncher and snackBarProxy must be assigned before
 * an effect that uses them arrives, otherwise reading them throws
 * UninitializedPropertyAccessException.
 */
package it.subito.home.impl.widgets.seller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import app.ui.bindings3.SellerWidgetBinding
import binding.bind
import app.event.OneShotValue
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.home.impl.R
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.campaigns.UrlLauncher
import cactus.tokens.Corners
import app.ui3.setVisibleOrGone

@StabilityInferred(parameters = 0)
class SellerWidgetViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE_RES,
) :
    ConstraintLayout(context, attrs, defStyle),
    MviView2<SellerWidgetViewState, SellerWidgetEffect, SellerWidgetViewIntent> {

    lateinit var tabsLauncher: UrlLauncher
    lateinit var snackBarProxy: SnackbarFactory

    private val viewStateHolder =
        MviViewModel2<SellerWidgetViewState, SellerWidgetEffect, SellerWidgetViewIntent>()

    private val binding = SellerWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val viewStateObserver: Observer<SellerWidgetViewState> =
        Observer { bindViewState(it) }

    private fun bindViewState(viewState: SellerWidgetViewState) {
        val widgetMap = viewState.widgetConfig
        // When disabled, only visibility changes. Texts, image and listeners from an earlier state
        // remain in place.
        if (widgetMap.isEnabled) {
            with(binding) {
                root.setVisibleOrGone(true, false)
                titleView.setText(widgetMap.title)
                subtitleView.setText(widgetMap.subTitle)

                button.apply {
                    text = widgetMap.buttonText
                    // Listeners are replaced on every state, so a click always reports the
                    // buttonUrl of the latest state.
                    setOnClickListener {
                        dispatchViewIntent(SellerWidgetViewIntent.SellerClick(widgetMap.buttonUrl.orEmpty()))
                    }
                }
                // A tap elsewhere on the card sends WidgetClick with the same URL as the button's
                // SellerClick. The intent observer treats both alike.
                binding.root.setOnClickListener {
                    dispatchViewIntent(SellerWidgetViewIntent.WidgetClick(widgetMap.buttonUrl.orEmpty()))
                }
                // An empty button text hides the button, but the card itself stays tappable.
                binding.button.setVisibleOrGone(widgetMap.buttonText.isNotEmpty(), false)

                // An empty image URL hides the icon, yet the load below still runs.
                binding.iconView.setVisibleOrGone(widgetMap.imageUrl.isNotEmpty(), false)
                // The image is fitted inside the view and then its corners are rounded with the
                // token radius. The placeholder shows while loading; the error drawable shows on
                // failure.
                Glide.with(context)
                    .load(widgetMap.imageUrl)
                    .placeholder(R.drawable.img_placeholder_archive)
                    .error(R.drawable.ic_generic_error)
                    .transform(
                        CenterInside(),
                        RoundedCorners(Corners(resources).cornerRadius),
                    )
                    .into(binding.iconView)
            }
        } else {
            binding.root.setVisibleOrGone(false, false)
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<SellerWidgetViewIntent>>
        get() = viewStateHolder.viewIntentLiveData
    /**
     * consume() yields each effect at most once, and a null result is ignored.
     */
    override val sideEffectObserver: Observer<OneShotValue<SellerWidgetEffect>> =
        object : Observer<OneShotValue<SellerWidgetEffect>> {
            override fun onChanged(value: OneShotValue<SellerWidgetEffect>) {
                value.consume()?.let {
                    // Taking ::class of the when result makes it an expression, so every
                    // SellerWidgetEffect case must be handled for the code to build.
                    when (it) {
                        is SellerWidgetEffect.OpenIntent -> context.startActivity(it.intent)
                        is SellerWidgetEffect.OpenWebPage -> tabsLauncher.launch(context, it.uri)
                        // The error snackbar is anchored to the card with a short duration.
                        SellerWidgetEffect.OpenLinkError -> {
                            snackBarProxy.makeSnackbar(
                                binding.root,
                                R.string.seller_widget_error_url,
                                Snackbar.LENGTH_SHORT,
                            )
                        }
                    }::class
                }
            }
        }

    /**
     * Runs after the property initializers above, so binding, viewStateHolder and both observers
     * already exist when bind(this) is called.
     */
    init {
        bind(this)
        // The card spans the parent's width and wraps its content's height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.setBackgroundResource(R.drawable.widget_background)
    }

    /**
     * The intent lands in the holder's LiveData, the same one exposed as viewIntentLiveData.
     */
    override fun dispatchViewIntent(viewIntent: SellerWidgetViewIntent) {
        viewStateHolder.dispatchViewIntent(viewIntent)
    }

    companion object {
        private const val DEFAULT_STYLE_RES = 0
    }
}
