package app.ui.presenters

import android.widget.ImageView
import app.async.DslImageViewTarget
import app.async.applyScaleType
import C0.k_2
import K0.a_2
import M0.l_2
import com.bumptech.glide.Glide

public fun ImageView.loadImageWithFade(imageUrl: String) {
    // The fade lasts for the platform's config_mediumAnimTime value.
    val requestBuilder = Glide.with(context)
        .load(imageUrl)
        .transition(
            k_2().apply {
                c(
                    a_2.a_3(resources.getInteger(android.R.integer.config_mediumAnimTime)).a(),
                )
            },
        )
    l_2.a()
    // The target is built with removePadding set to true before the request is applied.
    requestBuilder.applyScaleType(this, DslImageViewTarget(this) { this.removePadding = true })
}
