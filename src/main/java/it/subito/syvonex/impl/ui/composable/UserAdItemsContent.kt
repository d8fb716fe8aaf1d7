/*
 * Draws the ad card at a given lazy list index. The delete and meatball menu flags come from the
 * content state, and a small bottom gap separates the cards.
 */
package it.subito.syvonex.impl.ui.composable

import adin.thankyou.AdListAction
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import it.subito.syvonex.impl.ui.adcard.UserAdCard
import it.subito.syvonex.impl.ui.model.SyvoNexState
import it.subito.syvonex.impl.ui.model.SyvoNexItem

internal class UserAdItemsContent(
    private val items: List<SyvoNexItem>,
    private val contentState: SyvoNexState,
    private val onAdClick: (AdListAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Both casts throw ClassCastException unless the item at index is a UserAdItem and the
        // state is Content, so this fits only those indices and states.
        val item = items[index] as SyvoNexItem.UserAdItem
        UserAdCard(
            item,
            (contentState as SyvoNexState.Content).isDeleteEnabled,
            contentState.meatballMenuEnabled,
            this.onAdClick,
            Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = Dimensions.spacingSm,
            )
                .testTag("userAdItem")
        )
    }
}
