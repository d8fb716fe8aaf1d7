package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.syvonex.impl.banner.PromocodeModel
import it.subito.syvonex.impl.ui.model.SyvoNexItem
import it.subito.syvonex.impl.ui.model.SyvoNexState
import it.subito.syvonex.impl.ui.model.SyvoNexUiState
import kotlinx.coroutines.CoroutineScope
import adin.thankyou.Destination
import app.ui.theme.Dimensions

/**
 * Builds the list rows in a fixed order: menu, banner, optional management and certy rows, sticky
 * header, ads, loading row.
 */
internal class AdsLazyListContent(
    private val model: SyvoNexUiState,
    private val onMenuItemClick: (Destination) -> Unit,
    private val onBannerClick: (PromocodeModel?) -> Unit,
    private val onMultigestionaleClick: () -> Unit,
    private val onCertyClick: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val onAdItemClick: (SyvoNexItem.UserAdItem) -> Unit
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        model.menuState?.let {
            scope.item(key = "menu") {
                Menu(
                    menu = it,
                    onMenuItemClick = onMenuItemClick,
                    modifier = Modifier
                        .testTag("menuColumn")
                        .padding(bottom = Dimensions.spacingMd)
                )
            }
        }

        model.bannerState?.let {
            scope.item(key = "banner") {
                PromoBannerItem(
                    prefilledPromocode = it,
                    actionCallback = onBannerClick
                )
            }
        }

        val content = model.contentState
        // For any other content state only the menu and banner rows are emitted.
        if (content is SyvoNexState.Content) {
            if (content.showMultigestionale) {
                scope.item(key = "multigestionale") {
                    ManagementItem(onMultigestionaleClick)
                }
            }

            if (content.showCerty) {
                scope.item(key = "certy") {
                    CertyItem(onCertyClick)
                }
            }

            // This header stays pinned at the top while the ad rows scroll beneath it.
            scope.stickyHeader {
                ContentHeaderItem(
                    state = content,
                    coroutineScope = coroutineScope,
                    listState = listState
                )
            }

            // Item ids become keys, so they must be unique and must not match the fixed keys used
            // here; Compose rejects duplicate keys at runtime.
            scope.items(
                items = content.items,
                key = { it.id }
            ) { item ->
                UserAdItemContent(
                    item = item,
                    content = content,
                    onAdItemClick = onAdItemClick
                )
            }

            // Appended last so the loading row always follows the final ad.
            if (content.isLoadingMore) {
                scope.item(key = "loading") {
                    LoadingItem()
                }
            }
        }
    }
}
