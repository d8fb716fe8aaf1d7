/*
 * Shows a shipment section with a title, a subtitle and a row of carrier logos that is built at
 * runtime inside binding.autoDl. The constructor tints the dimensionText drawable with the token
 * icon colour once. setTitle and setSubTitle only write text. showCarriers rebuilds the logo row
 * from scratch on every call, loading each logo with Glide and falling back to a text badge.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import renbeto.binding.ShipmentBinding
import app.ui.badge.BadgeDrawable
import app.ui3.hide
import app.ui3.show
import app.ui3.tint
import cactus.tokens.toCactusColors
import cactus.tokens.toSpacings
import com.bumptech.glide.Glide
import it.subito.adin.impl.R
import it.subito.shipping.api.ShippingCarrier

class AdinItemShipment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: ShipmentBinding = ShipmentBinding.bind(LayoutInflater.from(context), this)

    init {
        binding.dimensionText.drawable.tint(
            color = context.resources.toCactusColors().iconColor
        )
    }

    fun showCarriers(selectedCarriers: List<ShippingCarrier>) {
        with(binding.autoDl) {

            // Clearing first makes each call replace the row instead of adding to the icons left
            // by an earlier call.
            removeAllViews()

            // An empty list hides the whole container, so no empty row stays visible.
            if (selectedCarriers.isNotEmpty()) {
                show(false)

                selectedCarriers.forEachIndexed { index, item ->

                    val icon = ImageView(this.context).also {
                        // Every icon gets the same fixed size, spacing_32 wide and spacing_24
                        // tall.
                        val iconParams =  LinearLayout.LayoutParams(
                            this.resources.getDimensionPixelSize(R.dimen.spacing_32),
                            this.resources.getDimensionPixelSize(R.dimen.spacing_24)
                        )

                        // Only icons after the first get a left margin. With three carriers, index
                        // 0 sits flush and indices 1 and 2 are each spaced by itemSpacing.
                        if(index>0) {
                            iconParams.leftMargin = this.resources.toSpacings.itemSpacing
                        }

                        it.layoutParams = iconParams
                        it.id = View.generateViewId()

                        this.addView(it)
                    }

                    // The badge shows the carrier's shortName and serves as both placeholder and
                    // error drawable. The short name appears while logoUrl loads and stays if
                    // loading fails.
                    val ivBadge = BadgeDrawable.Builder().apply {
                        setContext(this@with.context)
                        setBackgroundWidthDimen(R.dimen.spacing_14)
                        setBackgroundHeightDimen(R.dimen.spacing_10)
                        setBackgroundColourRes()
                        setText(item.shortName)
                        setColourRes()
                        setTextSizeDimen()
                    }.build()

                    Glide.with(this.context)
                        .load(item.logoUrl)
                        .placeholder(ivBadge)
                        .error(ivBadge)
                        .centerInside()
                        .into(icon)

                }
            } else {
                hide(false)
            }
        }
    }
    fun setSubTitle(subTitle: String) {
        binding.chipContainer.text = subTitle
    }

    fun setTitle(title: String) {
        binding.headerInput.text = title
    }
}
