/*
 * Creates a new AdFavoriteIntentionView, using the held activity as its context, on each call.
 */
package app.ui.binding6

import androidx.appcompat.app.AppCompatActivity
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView

class AdFavoriteIntentionViewFactory(
    private val activity: AppCompatActivity,
) {

    fun createView(): AdFavoriteIntentionView =
        AdFavoriteIntentionView(activity)
}
