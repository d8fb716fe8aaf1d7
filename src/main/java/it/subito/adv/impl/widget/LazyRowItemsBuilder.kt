/*
 * Fills a LazyListScope with one entry per BranoTix item, for a carousel row.
 */
package it.subito.adv.impl.widget

import addetail.blocks.InformativeErrorLambda
import android.graphics.drawable.Drawable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.functions.LazyItemContent
import app.branotix.BranoTixItem

/**
 * The same items list drives the entry count and the key, type and content functions, so all of
 * them index one list.
 */
class LazyRowItemsBuilder(
    val items: List<BranoTixItem>,
    val title: String,
    val showLogo: Boolean,
    val icon: Drawable,
    val onClick: () -> Unit,
    val onItemClick: (BranoTixItem) -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * Registers items.size entries. Keys come from ItemKeyLambda over the list, and every content
     * type is null through NullReturningFunction. Each entry renders BranoTixCarouselItem with the
     * row's title, logo flag, icon and both click handlers.
     */
    override fun invoke(it: LazyListScope) {
        it.items(
            items.size,
            ItemKeyLambda(
                InformativeErrorLambda(4),
                items
            ),
            ItemContentTypeLambda(
                NullReturningFunction.instance,
                items
            ),
            (composableLambdaInstance(
                -632812321,
                true,
                BranoTixCarouselItem(
                    items,
                    title,
                    showLogo,
                    icon,
                    onClick,
                    onItemClick
                )
            ) as LazyItemContent)
        )
    }
}
