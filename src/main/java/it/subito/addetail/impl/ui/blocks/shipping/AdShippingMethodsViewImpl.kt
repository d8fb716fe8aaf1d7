/*
 * Renders the shipping methods state into an inflated layout: cost rows, struck-through original
 * prices during promotions, a label chosen by who handles shipping, and one icon slot per
 * supported carrier. Each state emitted by the model is applied by viewStateObserver, which sets
 * every visibility again, so any state can follow any other. Intents and side effects go through
 * viewDelegate, to which this view only forwards.
 */
package it.subito.addetail.impl.ui.blocks.shipping

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ui.badge.BadgeDrawable
import com.bumptech.glide.Glide
import it.subito.addetail.impl.R
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import ui3.hide
import ui3.setVisibleOrGone
import addetail.viewbinding.ShippingMethodsBinding
import binding.bind

class AdShippingMethodsViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs),
    MviView<AdShippingMethodsViewState, Any, AdShippingMethodsViewIntent>,
    MviView2<AdShippingMethodsViewState, Any, AdShippingMethodsViewIntent> {

    private val viewDelegate = MviViewModel2<AdShippingMethodsViewState, Any, AdShippingMethodsViewIntent>()

    private val binding = ShippingMethodsBinding.inflate(LayoutInflater.from(context), this)

    init {
        bind(this)
    }

    override val viewStateObserver = Observer<AdShippingMethodsViewState> { viewState ->
        with(binding) {
            // Each row shows only when its formatted cost is non-null; the details block needs
            // both costs.
            setVisibleOrGone(infoLayout, viewState.hasFinalUserAddressCost)
            setVisibleOrGone(detailsLayout, viewState.hasFinalCosts)
            setVisibleOrGone(contentLayout, viewState.hasFinalServicePointCost)

            // set labels
            labelText.text = if (viewState.isHandledByPlatform) context.getString(R.string.ad_shipping_paid_platform)
            else context.getString(R.string.ad_shipping)

            // set original price
            secondValueText.apply {
                // Original prices are shown only while a promotion is active, struck through; this
                // text holds the user address price and the one below the service point price.
                setVisibleOrGone(this, viewState.isPromoActive)
                text = viewState.originalUserAddressCost
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }
            firstValueText.apply {
                setVisibleOrGone(this, viewState.isPromoActive)
                text = viewState.originalServicePointCost
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }

            // set prices
            subtitleText.text = viewState.finalUserAddressCost
            // The title carries the service point cost and the subtitle the user address cost.
            titleText.text = viewState.finalServicePointCost

            // set shipping partners
            viewState.carriersEnabled.forEach {
                // Only four carrier ids map to icon slots; any other id is skipped. The badge with
                // the carrier short name serves as placeholder and error image, so it stays
                // visible when the remote icon fails to load.
                when (it.carrierId) {
                    "bartolini" -> icon1
                    "inpost" -> icon2
                    "poste_italiane" -> icon3
                    "ups" -> icon4
                    else -> null
                }?.let { imageView ->
                    val shortName = it.carrierShortName

                    val badge = BadgeDrawable.Builder().apply {
                        setContext(this@AdShippingMethodsViewImpl.context)
                        setBackgroundWidthDimen(R.dimen.shipping_partners_badge_width)
                        setBackgroundHeightDimen(R.dimen.shipping_partners_badge_height)
                        setBackgroundColourRes()
                        setText(shortName)
                        setColourRes()
                        setTextSizeDimen()
                    }.build()

                    Glide.with(this@AdShippingMethodsViewImpl.context)
                        .load(
                            "https://assets.marketplace.example/static/icons/shipping/"
                                    + "${it.carrierId}@3x.png"
                        )
                        .placeholder(badge)
                        .error(badge)
                        .centerInside()
                        .into(imageView)
                }
            }

            // Visibility of the container and of each slot is set after the loop, so a slot whose
            // carrier has left the list is hidden again.
            setVisibleOrGone(
                view = flow,
                visible = viewState.carriersEnabled.isNotEmpty()
            )
            setVisibleOrGone(
                icon1,
                visible = viewState.carriersEnabled.any { it.carrierId == "bartolini" }
            )
            setVisibleOrGone(
                icon2,
                visible = viewState.carriersEnabled.any { it.carrierId == "inpost" }
            )
            setVisibleOrGone(
                icon3,
                visible = viewState.carriersEnabled.any { it.carrierId == "poste_italiane" }
            )
            setVisibleOrGone(
                icon4,
                visible = viewState.carriersEnabled.any { it.carrierId == "ups" }
            )

            valueText.apply {
                // Made visible first and hidden again in the else branch, so it appears only when
                // both costs exist or when the service point cost is missing.
                setVisibleOrGone(this, true)
                when {
                    viewState.hasFinalCosts -> text =
                        this@AdShippingMethodsViewImpl.context.getString(R.string.ad_shipping_subtitle_all_methods)
                    !viewState.hasFinalServicePointCost -> text =
                        this@AdShippingMethodsViewImpl.context.getString(R.string.ad_shipping_cost_starting_from)
                    else -> hide()
                }
            }
        }
    }

    /**
     * Forwards to the delegate, which exposes the intent through viewIntentLiveData.
     */
    override fun dispatchViewIntent(viewIntent: AdShippingMethodsViewIntent) {
        viewDelegate.dispatchViewIntent(viewIntent)
    }

    override val sideEffectObserver
        get() = viewDelegate.sideEffectObserver

    override val viewIntentLiveData
        get() = viewDelegate.viewIntentLiveData

}
