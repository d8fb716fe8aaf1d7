/*
 * Builds the user profile screen in Compose. UserProfileContent sets up a Scaffold with a top bar
 * holding back and share actions plus a snackbar host, then hands the view state and click
 * callbacks to a lazy list. ScrollableContent owns the list's scroll state and shares it with
 * OnBottomReached, which watches how far the user has scrolled and calls onScrollToBottom when the
 * end is near. LoadingMore draws a full-width row with a centered progress indicator.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import ads2.ListingAd
import it.subito.userprofile.impl.R
import app.ui.theme.CactusThemeValues
import it.subito.userprofile.impl.UserProfileViewState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import app.ui.theme.Dimensions

/**
 * The indicator's own align(Center) overrides the box's TopStart default, so the spinner sits in
 * the middle of the full-width row.
 */
@Composable
internal fun LoadingMore(modifier: Modifier = Modifier) = Box(
    modifier= modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart
) {
    CircularProgressIndicator(
        modifier = modifier
            .testTag("loadingMoreProgress")
            .align(Alignment.Center)
            .size(Dimensions.iconMd),
        color = CactusThemeValues.colors.progressIndicator
    )
}

/**
 * Turns scroll position into load-more requests, reading the threshold from this state's
 * layoutInfo. It must be called on the same LazyListState the list uses, or it watches a layout
 * that never changes.
 */
@Composable
fun LazyListState.OnBottomReached (
    bottomOffset : Int,
    onLoadMore : () -> Unit
) {
    // Whether the list has been scrolled close enough to its end
    val scrollingState = remember {
        derivedStateOf {
            // Fires when the item count is at most the last visible index plus bottomOffset.
            // For example, with bottomOffset 6 and 20 items, it is true once index 14 or later is
            // the last visible item. On an empty list nothing is visible, so it stays false.
            layoutInfo.visibleItemsInfo.isNotEmpty() &&
                layoutInfo.totalItemsCount <= (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + bottomOffset
        }
    }

    // Keyed on the remembered state object, so the coroutine starts once and runs for as long as
    // this composable stays in composition.
    LaunchedEffect(scrollingState) {
        // distinctUntilChanged plus the filter make onLoadMore run once per false-to-true change
        // rather than on every scroll frame. For example, after 20 items grow to 40, the check 40
        // <= 14 + 6 is false again, and only scrolling near the new end calls onLoadMore a second
        // time.
        snapshotFlow { scrollingState.value }
            .distinctUntilChanged()
            .filter { it } // Only consider bottom reached events
            .collect { onLoadMore() }
    }
}

/**
 * List body of the screen: renders the profile items through userProfileLazyContent and triggers
 * onScrollToBottom when the user nears the end.
 */
@Composable
private fun ScrollableContent(
    viewState: UserProfileViewState,
    onAdClickListener: (ListingAd) -> Unit,
    onTextualReviewClickListener: () -> Unit,
    onFavouriteClickListener: (ListingAd) -> Unit,
    onCyleRenClickListener: () -> Unit,
    onBrameLinClickListener: () -> Unit,
    onReviewsClickListener: () -> Unit,
    onDealClickListener: () -> Unit,
    onScrollToBottom: () -> Unit,
    modifier : Modifier = Modifier
) {
    // Remembered so the scroll position survives recomposition. The same instance drives both the
    // LazyColumn and the bottom-reached check below.
    val listState = rememberLazyListState()
    LazyColumn(

        modifier = modifier
            .testTag("scrollableContent")
            .fillMaxSize()
            .background(CactusThemeValues.colors.contentBackground),
        state = listState,
    ) {
        userProfileLazyContent(
            viewState,
            onCyleRenClickListener = onCyleRenClickListener,
            onReviewsClickListener = onReviewsClickListener,
            onDealClickListener = onDealClickListener,
            onTextualReviewClickListener = onTextualReviewClickListener,
            onBrameLinClickListener = onBrameLinClickListener,
            onAdClickListener = onAdClickListener,
            onFavouriteClickListener = onFavouriteClickListener
        )
    }
    // Asks for more content when the last visible item is within six positions of the item count.
    listState.OnBottomReached(6) { onScrollToBottom() }
}

/**
 * The actions slot invokes what TopBarNavigationIcon returns for onNavigationClick, with the bar's
 * actions row scope as receiver. UserProfileContent passes its share callback here as
 * onNavigationClick.
 */
@Composable
private fun TopBar(onNavigationClick : () -> Unit, onBackClick : () -> Unit, modifier : Modifier = Modifier) = TopAppBar(
    modifier= modifier.testTag("topAppBar"),
    title = {
        Text(
            text = "",
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
        )
    },
    backgroundColor = CactusThemeValues.colors.topBarBackground,
    navigationIcon = {
        BackNavigationIcon(onBackClick)
    },
    actions = {
        TopBarNavigationIcon(onNavigationClick).invoke(this)
    }
)

/* Navigation slot of the user profile top app bar: goes back. */
@Composable
private fun BackNavigationIcon(onBackClick: () -> Unit) {
    IconButton(onClick = onBackClick, modifier = Modifier.testTag("backButton")) {
        Icon(painter = painterResource(R.drawable.cactus_ic_back), contentDescription = null)
    }
}

/**
 * Entry point of the screen. Its only state is the scaffold state, and it forwards each callback
 * unchanged: share and back go to the top bar, and the rest go to the list.
 */
@Composable
fun UserProfileContent(
    viewState: UserProfileViewState,
    onAdClickListener: (ListingAd) -> Unit,
    onTextualReviewClickListener : () -> Unit,
    onFavouriteClickListener: (ListingAd) -> Unit,
    onCyleRenClickListener: () -> Unit,
    onBrameLinClickListener: () -> Unit,
    onReviewsClickListener: () -> Unit,
    onDealClickListener: () -> Unit,
    onShareClickListener  : () -> Unit,
    onBackClickListener: () -> Unit,
    onScrollToBottom: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {TopBar(onNavigationClick = onShareClickListener, onBackClick = onBackClickListener ) },
        snackbarHost = {
            SnackbarHost(it)
        }
    ) {
        // The Scaffold's content padding keeps the list below the top bar instead of under it.
        ScrollableContent(
            viewState = viewState,
            onAdClickListener = onAdClickListener,
            onTextualReviewClickListener = onTextualReviewClickListener,
            onFavouriteClickListener = onFavouriteClickListener,
            onCyleRenClickListener = onCyleRenClickListener,
            onBrameLinClickListener = onBrameLinClickListener,
            onReviewsClickListener = onReviewsClickListener,
            onDealClickListener = onDealClickListener,
            onScrollToBottom = onScrollToBottom,
            modifier = Modifier.padding(it)
        )
    }
}
