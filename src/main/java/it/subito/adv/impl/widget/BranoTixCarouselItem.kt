/*
 * Supplies one carousel entry to a lazy list. For each slot index, invoke picks items[index] and
 * renders it with CarouselItemDefault, passing the shared advertiser label, single-advertiser
 * flag, ad-choices asset and callbacks unchanged, so one instance serves every index.
 */
package it.subito.adv.impl.widget

import android.graphics.drawable.Drawable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.functions.LazyItemContent
import app.branotix.BranoTixItem

class BranoTixCarouselItem(
    private val items: List<BranoTixItem>,
    private val advertiserLabel: String,
    private val singleAdvertiser: Boolean,
    private val adChoicesAsset: Drawable?,
    private val onClickAdChoices: () -> Unit,
    private val onClick: (String) -> Unit
) : LazyItemContent {

    /**
     * The index must be within the bounds of items, or items[index] throws
     * IndexOutOfBoundsException.
     */
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        CarouselItemDefault(
            advertiserLabel = advertiserLabel,
            item = items[index],
            singleAdvertiser = singleAdvertiser,
            adChoicesAsset = adChoicesAsset,
            onClickAdChoices = onClickAdChoices,
            onClick = onClick,
            modifier = Modifier.testTag("item_tag")
        )
    }
}
