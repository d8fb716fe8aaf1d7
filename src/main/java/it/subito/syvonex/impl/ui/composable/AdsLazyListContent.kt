/*
 * Builds the ads screen's lazy list as a function object applied to a LazyListScope. The optional
 * menu and promo banner come first. Then, only while the content state is Content, it adds
 * optional management and Certy entries, a sticky header, one row per user ad and a trailing
 * loading row. Items appear in the order invoke adds them, and every item has a key so Compose can
 * keep per-item state across recompositions.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.syvonex.impl.ui.model.SyvoNexItem
import it.subito.syvonex.impl.ui.model.SyvoNexState
import it.subito.syvonex.impl.ui.model.SyvoNexViewStateUIState
import it.subito.syvonex.impl.ui.model.MenuState
import androidx.compose.runtime.Composable
import adin.thankyou.AdListAction
import adin.thankyou.PromoToggleAction
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.Dimensions

internal class AdsLazyListContent(
    private val model: SyvoNexViewStateUIState,
    private val menu: @Composable (Modifier, MenuState) -> Unit,
    private val onBannerClick: (PromoToggleAction) -> Unit,
    private val onMultigestionaleClick: () -> Unit,
    private val onCertyClick: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val onAdItemClick: (AdListAction) -> Unit
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        model.menuState?.let {
            scope.item(key = "menu") {
                menu(
                    Modifier
                        .testTag("menuColumn")
                        .padding(bottom = Dimensions.spacingMd),
                    it,
                )
            }
        }

        model.bannerState?.let {
            scope.item(key = "banner") {
                PromoBannerItem(
                    bannerModel = it,
                    onBannerClick = onBannerClick
                )
            }
        }

        // Any content state other than Content adds nothing after the menu and banner, so those
        // are the only rows in the other states.
        val content = model.contentState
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

            scope.stickyHeader {
                ContentHeaderItem(
                    headerModel = content,
                    coroutineScope = coroutineScope,
                    listState = listState
                )
            }

            val itemContent = UserAdItemsContent(content.items, content, onAdItemClick)
            // Row keys are each ad's urn, so urns must be unique within items, because a lazy list
            // rejects a duplicate key. The UserAdItemsContent built once above renders each row
            // from its index.
            scope.items(
                count = content.items.size,
                key = { content.items[it].userAd.urn }
            ) { index -> itemContent(this, index) }

            if (content.isLoadingMore) {
                // Appended last, and only while more items are loading. It passes a prebuilt
                // content lambda from ScrollableContentSingletons instead of writing one inline.
                scope.item(key = "loading", content = ScrollableContentSingletons.loadingItemLambda)
            }
        }
    }
}
