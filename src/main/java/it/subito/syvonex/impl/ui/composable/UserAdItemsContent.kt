package it.subito.syvonex.impl.ui.composable

import adin.thankyou.AdDetailAction
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import dimens.itemSpacing
import it.subito.syvonex.impl.ui.adcard.UserAdCard
import it.subito.syvonex.impl.ui.model.ContentState
import it.subito.syvonex.impl.ui.model.SyvoNexItem

class UserAdItemsContent(
    private val items: List<SyvoNexItem>,
    private val contentState: ContentState,
    private val onAdClick: (AdDetailAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Precondition: the item at index must be a UserAdItem and contentState must be Content.
        // Otherwise these casts throw ClassCastException.
        val item = items[index] as SyvoNexItem.UserAdItem
        // Only the bottom padding is set, so that spacing separates stacked cards.
        UserAdCard(
            item,
            (contentState as ContentState.Content).isDeleteEnabled,
            (contentState).isMeatballMenuEnabled,
            this.onAdClick,
            Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = itemSpacing(),
            )
                .testTag("userAdItem")
        )
    }
}
