/*
 * Draws a reviews screen in Jetpack Compose: a top bar with a back arrow, a header with the title,
 * an optional buyer-protection link, a circular overall score, a star bar and review and deal
 * counters, then a lazy list of reviews beneath a divider. TextualReviewContent is the entry
 * point, and the view state and callbacks flow down from it through Content into Header and
 * ScrollableContent. The only state these functions keep is the list's scroll state, which
 * ScrollableContent creates. That state is shared with OnBottomReached, so scrolling near the end
 * of the list calls onScrollToBottom. Most nodes carry a test tag so UI tests can find them.
 */
package it.subito.textualreview.impl

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.draw.RatingBar
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import app.ui.theme.CactusThemeValues
import reviews.ShipmentChoiceScreenCallback
import reviews.model.Reviewer

/**
 * Fixed diameter of the score circle drawn by OverallScore.
 */
private val circleSize = DpSize(44.dp, 44.dp)

/**
 * Wraps Content in a Scaffold and applies the scaffold's inner padding, so the body starts below
 * the top bar. Every callback except the back callback goes to Content unchanged; the back
 * callback goes to TopBar.
 */
@Composable
internal fun TextualReviewContent(
    viewState: TextualReviewsViewState,
    onBrameLinClick: () -> Unit,
    onReviewerClick: (Reviewer) -> Unit,
    onBackClickListener: () -> Unit,
    onScrollToBottom: () -> Unit,
    onDealsCounterClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Scaffold(
    modifier = modifier.testTag("contentRoot"),
    topBar = {
        TopBar(onBackClick = onBackClickListener)
    },
    backgroundColor = LocalColors.current.background,
    content = { padding ->
        Content(
            modifier = Modifier.padding(padding),
            viewState = viewState,
            onBrameLinClick = onBrameLinClick,
            onDealsCounterClick = onDealsCounterClick,
            onReviewerClick = onReviewerClick,
            onScrollToBottom = onScrollToBottom,
        )
    }
)

/**
 * The title slot is left empty, so the bar shows only the back arrow, and that arrow has no
 * content description.
 */
@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) = TopAppBar(
    title = { /*NOOP*/ },
    modifier = Modifier.testTag("topAppBar"),
    navigationIcon = {
        IconButton(onClick = onBackClick, modifier = Modifier) {
            Icon(
                painter = painterResource(id = R.drawable.arrow_ic),
                contentDescription = null
            )
        }
    },
    backgroundColor = LocalColors.current.surface,
)

/**
 * The header and divider sit outside the LazyColumn, so they stay fixed while only the list below
 * them scrolls and fills the remaining height.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    viewState: TextualReviewsViewState,
    onBrameLinClick: () -> Unit,
    onDealsCounterClick: () -> Unit,
    onReviewerClick: (Reviewer) -> Unit,
    onScrollToBottom: () -> Unit,
) = Column(
    modifier = modifier
        .fillMaxSize()
        .testTag("contentColumn"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Header(
        viewState = viewState,
        onBrameLinClick = onBrameLinClick,
        onDealsCounterClick = onDealsCounterClick
    )
    HorizontalDivider(color = LocalColors.current.divider)
    ScrollableContent(
        viewState = viewState,
        onScrollToBottom = onScrollToBottom,
        onReviewerClick = onReviewerClick,
    )
}

@Composable
private fun Header(
    modifier: Modifier = Modifier,
    viewState: TextualReviewsViewState,
    onBrameLinClick: () -> Unit,
    onDealsCounterClick: () -> Unit,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .background(LocalColors.current.surface)
        .padding(
            top = Dimensions.spacingXl2,
            bottom = Dimensions.spacingMd
        )
        .padding(horizontal = Dimensions.spacingMd)
        .testTag("headerColumn"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Title(text = viewState.aboutLabel)
    // The link appears when there is at most one review, which includes zero.
    if (viewState.numberOfReviews <= 1) BrameLin(onClick = onBrameLinClick)
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height. The
    // inner column can then fillMaxHeight, and SpaceBetween spreads the stars and counters over
    // that height, which is at least the 44dp circle.
    Row(
        modifier = modifier
            .padding(top = Dimensions.spacingXl)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.Top,
    ) {
        OverallScore(text = viewState.textualRating)
        Column(
            modifier = modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // starsRating is multiplied by five before it reaches RatingBar, so a value of 0.8 is
            // drawn as 4.0.
            RatingBar(rating = viewState.starsRating * 5)
            ReviewCounter(count = viewState.numberOfReviews)
            // The deals counter is drawn only when the view state enables it, whatever
            // numberOfDeals holds.
            if (viewState.numberOfDealsEnabled) {
                DealsCounter(count = viewState.numberOfDeals, onClick = onDealsCounterClick)
            }

        }
    }
}

@Composable
private fun DealsCounter(
    modifier: Modifier = Modifier,
    count: Int,
    onClick: () -> Unit
) = Row(
    modifier = modifier.clickable(onClick = onClick),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // The first count selects the plural form, and the trailing count fills the number into the
    // string.
    Text(
        text = pluralStringResource(id = R.plurals.counter_deals, count = count, count),
        modifier = Modifier.testTag("dealsCounter"),
        color = LocalColors.current.textPrimary,
        style = LocalTypography.current.body2
    )
    Image(
        painter = painterResource(R.drawable.ic_arrow_down),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(start = Dimensions.spacingXs)
    )
}

@Composable
private fun ScrollableContent(
    modifier: Modifier = Modifier,
    viewState: TextualReviewsViewState,
    onScrollToBottom: () -> Unit,
    onReviewerClick: (Reviewer) -> Unit,
) {
    // One state instance drives both the list and OnBottomReached, so the bottom check reads the
    // same layout the user is scrolling.
    val state = rememberLazyListState()
    LazyColumn(
        modifier = modifier
            .testTag("scrollableContent")
            .fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(
            horizontal = Dimensions.spacingMd,
            vertical = Dimensions.spacingMd
        ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        content = ShipmentChoiceScreenCallback(viewState, onReviewerClick)
    )
    // Runs after the list in the same composition, so its derived state watches that list's
    // layoutInfo.
    state.OnBottomReached(onLoadMore = onScrollToBottom)
}

/**
 * Calls onLoadMore when the last visible item comes within buffer items of the final item. Because
 * of the default buffer, loading starts before the user actually reaches the end.
 */
@Composable
fun LazyListState.OnBottomReached(
    buffer: Int = 6,
    onLoadMore: () -> Unit,
) {
    // True once the last visible item is within [buffer] items of the end of the list
    val shouldLoadMore = remember {
        // remember without keys keeps one derived state for this list state. It recomputes only
        // when the layoutInfo it reads changes.
        derivedStateOf {
            // Before anything is laid out, or when the list is empty, this counts as not near the
            // bottom.
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
            // With 20 items and a buffer of 6, the threshold is 20 - 1 - 6 = 13, so the state
            // turns true once index 13 or later is visible.
            lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }
    // The key is the remembered state object, which stays the same, so the effect starts once and
    // keeps collecting.
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits only distinct values, so onLoadMore fires once each time the state
        // turns true, not on every scroll frame. If the state is already true when collection
        // starts, it fires at once.
        snapshotFlow { shouldLoadMore.value }.collect { if (it) onLoadMore() }
    }
}

@Composable
private fun Title(
    modifier: Modifier = Modifier,
    text: String
) = Text(
    text = text,
    modifier = modifier.testTag("headerTitle"),
    color = LocalColors.current.textPrimary,
    style = LocalTypography.current.h5
)

@Composable
private fun ReviewCounter(
    modifier: Modifier = Modifier,
    count: Int,
) = Text(
    text = pluralStringResource(id = R.plurals.counter_reviews, count = count, count),
    modifier = Modifier.testTag("reviewCounter"),
    color = LocalColors.current.textPrimary,
    style = LocalTypography.current.body2
)

@Composable
private fun BrameLin(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Builds two styled runs: plain text followed by a space, then link-coloured text.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = LocalColors.current.textPrimary)) {
            append(stringResource(id = R.string.buyer_protection_part1))
            append(" ")
        }
        withStyle(style = SpanStyle(color = LocalColors.current.link)) {
            // The annotation is pushed just before the second part, so it covers the link text
            // that follows.
            pushStringAnnotation(
                tag = "brameLinTag",
                annotation = "brameLinTag",
            )
            append(stringResource(id = R.string.buyer_protection_part2))
        }
    }
    // The listener is remembered with the text and onClick as keys, so it is rebuilt only when one
    // of them changes. Each tap passes the character offset on to it.
    ClickableText(
        text = annotatedString,
        modifier = modifier
            .testTag("brameLin")
            .padding(top = Dimensions.spacingLg),
        style = CactusThemeValues.typography.body2.copy(color = LocalColors.current.textPrimary),
        onClick = remember(annotatedString, onClick) { LinkClickListener(annotatedString, onClick) }.let { listener -> { offset: Int -> listener.invoke(offset) } },
    )
}

@Composable
private fun OverallScore(
    modifier: Modifier = Modifier,
    text: String,
) = Surface(
    modifier = modifier.size(circleSize),
    shape = CircleShape,
    color = LocalColors.current.surfaceVariant
) {
    // The box fills the circle so the score text can be centred inside it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("rating"),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.body1
        )
    }
}

/**
 * Fills the available space and centres a generic error message in it.
 */
@Composable
private fun ErrorContent(
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .fillMaxSize()
        .testTag("errorContent"),
    contentAlignment = Alignment.TopStart,
) {
    Text(
        text = stringResource(id = R.string.generic_error_label),
        modifier = Modifier
            .align(Alignment.Center)
            .testTag("errorText"),
        color = LocalColors.current.textPrimary,
    )
}

/**
 * A full-width slot with a centred progress indicator of size layoutXs, meant for showing while
 * more reviews load.
 */
@Composable
internal fun LoadingMore() = Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart,
) {
    CircularProgressIndicator(
        modifier = Modifier
            .testTag("loadingMoreProgress")
            .align(Alignment.Center)
            .size(Dimensions.layoutXs),
        color = LocalColors.current.progressIndicator,
    )
}
