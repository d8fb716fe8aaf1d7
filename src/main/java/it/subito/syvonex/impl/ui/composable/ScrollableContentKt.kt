/*
 * Builds a screen section that stacks a lazy list of ads above a status panel inside one
 * full-height column. The list content comes from AdsLazyListContent. While the state is Content,
 * a watcher on the shared LazyListState calls the load-more callback once the last visible item
 * nears the end. The panel below the list shows a spinner, an empty view, an error view or a login
 * prompt, depending on uiState.contentState. ScrollableContent is the entry point, and every part
 * reads the same uiState.
 */
@file:JvmName("ScrollableContentKt")

package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.ui.model.SyvoNexState
import it.subito.syvonex.impl.ui.model.SyvoNexViewStateUIState
import it.subito.syvonex.impl.ui.model.MenuState
import adin.thankyou.AdListAction
import adin.thankyou.PromoToggleAction
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import app.ui.theme.Dimensions

/**
 * Shows the part of the screen that is not the list. The caller passes a modifier carrying
 * weight(1f), so whichever view is shown fills the height left under the list. Each branch adds
 * its own test tag to that modifier.
 */
@Composable
private fun BottomScrollableContent(
    uiState: SyvoNexViewStateUIState,
    onEmptyClick: () -> Unit,
    onErrorRetry: () -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier
) {
    // The when covers Content and all four state objects. For Content the panel draws nothing, so
    // only the list is visible.
    when (uiState.contentState) {
        is SyvoNexState.Content -> {}
        SyvoNexState.EmptyState -> {
            AdsEmptyState(onEmptyClick, modifier.testTag("emptyContent"))
        }
        SyvoNexState.ErrorState -> {
            AdsErrorState(onErrorRetry, modifier.testTag("errorContent"))
        }
        SyvoNexState.Loading -> {
            // The Box takes the weighted modifier, so the spinner is centred in the leftover space
            // rather than on the whole screen.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag("loadingContent"),
                    color = CactusThemeValues.colors.primary
                )
            }
        }
        SyvoNexState.LoginState -> {
            LoginState(onLoginClick, modifier.testTag("loginContent"))
        }
    }
}

/**
 * Hosts the ad LazyColumn and, while there is content, wires paging onto its scroll state.
 */
@Composable
private fun TopScrollableContent(
    uiState: SyvoNexViewStateUIState,
    menu: @Composable (Modifier, MenuState) -> Unit,
    onBannerClick: (PromoToggleAction) -> Unit,
    onMultigestionaliClick: () -> Unit,
    onCertyClick: () -> Unit,
    onAdItemClick: (AdListAction) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The same list state goes to the LazyColumn, to the content builder and to the bottom
    // watcher, so all three see one scroll position.
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val colors = CactusThemeValues.colors
    // The list is drawn on the surface colour under the scrollableContent test tag.
    val modifier = Modifier
        .background(colors.surface)
        .testTag("scrollableContent")

    // The content lambda is rebuilt only when one of these keys changes. onLoadMore is not a key,
    // because the builder does not receive it.
    val lazyListContent = remember(
        uiState,
        menu,
        onBannerClick,
        onMultigestionaliClick,
        onCertyClick,
        coroutineScope,
        lazyListState,
        onAdItemClick
    ) {
        AdsLazyListContent(
            uiState,
            menu,
            onBannerClick,
            onMultigestionaliClick,
            onCertyClick,
            coroutineScope,
            lazyListState,
            onAdItemClick
        )
    }

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        content = lazyListContent
    )

    // The bottom watcher exists only while the state is Content, so loading, error, empty and
    // login screens never call onLoadMore. Leaving Content removes the watcher and cancels its
    // effect.
    if (uiState.contentState is SyvoNexState.Content) {
        // With a buffer of 2 and 20 items, the end counts as reached once the last visible index
        // is 17 or more (17 >= 20 - 1 - 2).
        lazyListState.OnBottomReached(
            buffer = 2,
            onLoadMore = onLoadMore
        )
    }
}

@Composable
internal fun ContentHeader(
    count: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {

    // The whole column is clickable, divider included.
    val modifier = modifier.clickable(
        onClick = { onClick() }
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // count is formatted into the adv_separator string resource.
        Text(
            text = stringResource(id = R.string.adv_separator, count),
            modifier = Modifier.padding(Dimensions.spacingMd),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.h6,
        )
        HorizontalDivider(
            color = CactusThemeValues.colors.divider
        )
    }

}

@Composable
internal fun LoadingMore(
    modifier: Modifier
) {
    // Full width lets the small spinner sit centred across a list row.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(Dimensions.layoutXs),
            color = CactusThemeValues.colors.primary
        )
    }
}

@Composable
fun LazyListState.OnBottomReached(
    buffer: Int,
    onLoadMore: () -> Unit
) {

    // derivedStateOf re-reads layoutInfo after each layout but notifies readers only when the
    // boolean flips. remember keeps one State object across recompositions. With 3 items, buffer 2
    // and nothing visible, lastVisible falls back to 0 and 0 >= 0 is true, so a short list counts
    // as reached. An empty list is false.
    val loadMore = remember { derivedStateOf(isListEndReached(this, buffer)) }

    // Keyed on the remembered State object, the effect starts once and is not restarted by
    // scrolling. It is cancelled when this watcher leaves composition.
    LaunchedEffect(loadMore) {
        OnBottomReachedEffect(loadMore, onLoadMore)
    }

}

/**
 * Stacks the ad list over the status panel and forwards each callback to the part that uses it.
 */
@Composable
internal fun ScrollableContent(
    padding: PaddingValues,
    uiState: SyvoNexViewStateUIState,
    menu: @Composable (Modifier, MenuState) -> Unit,
    onPromoBannerClick: (PromoToggleAction) -> Unit,
    onAdClick: (AdListAction) -> Unit,
    onCalvoViaClicked: () -> Unit,
    onMultigestionaliClicked: () -> Unit,
    onCertyClicked: () -> Unit,
    onLoginClick: () -> Unit,
    onRetryClicked: () -> Unit,
    onBottomReached: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = CactusThemeValues.colors
    // Only the top inset from padding is applied here, and the column fills the available height.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(colors.background)
            .padding(top = padding.calculateTopPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopScrollableContent(
            uiState = uiState,
            onMultigestionaliClick = onMultigestionaliClicked,
            onCertyClick = onCertyClicked,
            onLoadMore = onBottomReached,
            menu = menu,
            onBannerClick = onPromoBannerClick,
            onAdItemClick = onAdClick
        )
        // A Column measures unweighted children first, so weight(1f) gives this panel whatever
        // height the list leaves.
        BottomScrollableContent(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            uiState = uiState,
            onEmptyClick = onCalvoViaClicked,
            onErrorRetry = onRetryClicked,
            onLoginClick = onLoginClick
        )

    }

}

/** True once the last visible item is within [buffer] items of the list's end. */
private fun isListEndReached(listState: LazyListState, buffer: Int): () -> Boolean = {
    val layoutInfo: LazyListLayoutInfo = listState.layoutInfo
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    layoutInfo.totalItemsCount > 0 && lastVisible >= layoutInfo.totalItemsCount - 1 - buffer
}
