/*
 * Loads a service point's carrier logo into an ImageView with Glide, falling back to a badge that
 * shows the carrier name.
 */
package app.transactions.mapping2

import android.widget.ImageView
import app.ui.badge.BadgeDrawable
import com.bumptech.glide.Glide
import it.subito.transactions.api.common.domain.ServicePoint

fun ImageView.bindImage(
    servicePoint: ServicePoint,
) {
    val builder = BadgeDrawable.Builder()
    builder.setContext(context)
    builder.setBackgroundWidthDimen(2131166679)
    builder.setBackgroundHeightDimen(2131166678)
    builder.setBackgroundColourRes()
    builder.setText(servicePoint.carrierName)
    builder.setColourRes()
    builder.setTextSizeDimen()
    val drawable = builder.build()

    // One badge drawable serves as the placeholder while the logo loads and as the error image if
    // loading fails.
    Glide.with(context)
        .load(servicePoint.carrierLogoUrl)
        .placeholder(drawable)
        .error(drawable)
        .into(this)
}
