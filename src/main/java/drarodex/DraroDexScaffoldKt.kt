/*
 * Builds a Compose buyer-dispute screen with a top app bar holding a close button, a scrolling
 * column of heading texts and tappable topic rows, and a bottom bar with a back button and a
 * contact button. DraroDexScaffold is the only public entry point. It passes each click callback
 * unchanged to the private composable that owns the matching control, so apart from the
 * showItemReturnTopic flag the screen holds no logic and callers decide what every tap does. The
 * Scaffold's inner padding flows into the content column. Scroll and scaffold state default to
 * remembered instances but can be hoisted by the caller.
 */
@file:JvmName("DraroDexScaffoldKt")

package drarodex

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.IconSlot
import it.subito.common.ui.compose.composables.ListItemEnd
import it.subito.common.ui.compose.composables.StartAdornment
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.CactusListItemView

/**
 * Intermediate menu where users can select how to open a dispute.
 */
@Composable
fun DraroDexScaffold(
    // top bar
    onToolbarButtonClick: () -> Unit,

    // bottom bar
    onBackButtonClick: () -> Unit,
    onContactButtonClick: () -> Unit,

    // topics
    onHowToTrackShipmentClick: () -> Unit,
    onHowToOpenDisputeClick: () -> Unit,
    onItemNotMatchingClick: () -> Unit,
    onItemReceivedClick: () -> Unit,
    onItemReturnClick: () -> Unit,
    showItemReturnTopic: Boolean,

    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
) {
    // The same theme background is given to the Scaffold here and to the TopAppBar in
    // DraroDexTopContent, so the top bar and the body share one color.
    val backgroundColor = CactusThemeValues.colors.background
    // This is the Material 2 Scaffold, which takes ScaffoldState and backgroundColor, while texts
    // and icons come from Material 3. The caller's modifier applies only to the Scaffold itself,
    // and the bottom bar gets a fresh Modifier instead.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            DraroDexTopContent(
                onToolbarButtonClick = onToolbarButtonClick,
            )
        },
        bottomBar = {
            DraroDexBottomBar(
                onBackButtonClick = onBackButtonClick,
                onContactButtonClick = onContactButtonClick,
                modifier = Modifier,
            )
        },
        backgroundColor = backgroundColor,
    ) { paddingValues ->
        DraroDexContent(
            scrollState = scrollState,
            paddingValues = paddingValues,
            onHowToTrackShipmentClick = onHowToTrackShipmentClick,
            onHowToOpenDisputeClick = onHowToOpenDisputeClick,
            onItemNotMatchingClick = onItemNotMatchingClick,
            onItemReceivedClick = onItemReceivedClick,
            onItemReturnClick = onItemReturnClick,
            showItemReturnTopic = showItemReturnTopic,
        )
    }
}

/**
 * Lays out the scrollable body as a title, a description and a topic heading, followed by one list
 * row per topic, each calling its own callback. DraroDexScaffold does not pass modifier, so it
 * stays at its default here.
 */
@Composable
private fun DraroDexContent(
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,

    onHowToTrackShipmentClick: () -> Unit,
    onHowToOpenDisputeClick: () -> Unit,
    onItemNotMatchingClick: () -> Unit,
    onItemReceivedClick: () -> Unit,
    onItemReturnClick: () -> Unit,

    showItemReturnTopic: Boolean,
) {
    // Padding is applied before verticalScroll, so the Scaffold's top and bottom insets stay
    // outside the scrolling area and do not scroll away with the rows. The top inset is increased
    // by spacingXl to leave a gap under the bar. Only top and bottom insets are used; each text
    // adds its own horizontal spacing.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = paddingValues.calculateTopPadding() + Dimensions.spacingXl,
                bottom = paddingValues.calculateBottomPadding(),
            )
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Screen title, with horizontal padding only because the column already supplies the gap
        // above it.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.spacingMd),
            text = stringResource(R.string.buyer_dispute_intermediate_screen_title),
            style = CactusThemeValues.typography.h5,
            textAlign = TextAlign.Start,
            color = CactusThemeValues.colors.textPrimary,
        )
        // The description sits spacingXs below the title and uses the same spacingMd side margins
        // as the title.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimensions.spacingMd,
                    top = Dimensions.spacingXs,
                    end = Dimensions.spacingMd,
                ),
            text = stringResource(R.string.buyer_dispute_intermediate_screen_content),
            style = CactusThemeValues.typography.body1,
            textAlign = TextAlign.Start,
            color = CactusThemeValues.colors.textPrimary,
        )
        // The heading for the topic list is set apart by the larger spacingXl gap. No padding is
        // added to the rows that follow it in this file.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimensions.spacingMd,
                    top = Dimensions.spacingXl,
                    end = Dimensions.spacingMd,
                ),
            text = stringResource(R.string.buyer_dispute_intermediate_screen_topic_key),
            style = CactusThemeValues.typography.subtitle1,
            textAlign = TextAlign.Start,
            color = CactusThemeValues.colors.textPrimary,

        )
        // Each topic row has a fixed test tag so UI tests can find and click it. The rows differ
        // only in tag, title string and callback, and they always appear in this order.
        CactusListItemView(
            modifier = Modifier.testTag("howToTrackShipmentTopicTestTag"),
            startAdornment = StartAdornment.START_SIMPLE,
            endAdornment = ListItemEnd.WITH_ARROW,
            titleText = stringResource(R.string.buyer_dispute_intermediate_topic_how_to_track_shipment),
            onClick = onHowToTrackShipmentClick,
        )
        CactusListItemView(
            modifier = Modifier.testTag("howToOpenDisputeTopicTestTag"),
            startAdornment = StartAdornment.START_SIMPLE,
            endAdornment = ListItemEnd.WITH_ARROW,
            titleText = stringResource(R.string.buyer_dispute_intermediate_topic_how_to_open_dispute),
            onClick = onHowToOpenDisputeClick,
        )
        CactusListItemView(
            modifier = Modifier.testTag("itemNotMatchingTopicTestTag"),
            startAdornment = StartAdornment.START_SIMPLE,
            endAdornment = ListItemEnd.WITH_ARROW,
            titleText = stringResource(R.string.buyer_dispute_intermediate_topic_item_not_matching),
            onClick = onItemNotMatchingClick,
        )
        CactusListItemView(
            modifier = Modifier.testTag("itemReceivedTopicTestTag"),
            startAdornment = StartAdornment.START_SIMPLE,
            endAdornment = ListItemEnd.WITH_ARROW,
            titleText = stringResource(R.string.buyer_dispute_intermediate_topic_item_received),
            onClick = onItemReceivedClick,
        )
        // The return topic is the only conditional row. When showItemReturnTopic is false the row
        // is not composed at all, so its test tag is absent and onItemReturnClick cannot fire from
        // this screen. The other four rows always show.
        if (showItemReturnTopic) {
            CactusListItemView(
                modifier = Modifier.testTag("itemReturnTopicTestTag"),
                startAdornment = StartAdornment.START_SIMPLE,
                endAdornment = ListItemEnd.WITH_ARROW,
                titleText = stringResource(R.string.buyer_dispute_intermediate_topic_item_return),
                onClick = onItemReturnClick,
            )
        }
    }
}

/**
 * Top bar with a title text and a navigation slot whose close icon forwards taps to
 * onToolbarButtonClick.
 */
@Composable
private fun DraroDexTopContent(
    onToolbarButtonClick: () -> Unit,
) {
    val backgroundColor = CactusThemeValues.colors.background
    TopAppBar(
        title = { DraroDexTopBar() },
        navigationIcon = {
            IconButton(onClick = onToolbarButtonClick) {
                // The icon carries a content description string, which gives this icon-only button
                // a spoken label.
                DraroDexCloseIcon()
            }
        },
        backgroundColor = backgroundColor,
    )
}

@Composable
private fun DraroDexCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_16_close),
        contentDescription = stringResource(id = R.string.buyer_dispute_intermediate_close_icon_description),
    )
}

@Composable
private fun DraroDexTopBar() {
    // The bar title uses h6, one step smaller than the h5 screen title in the body.
    Text(
        text = stringResource(id = R.string.buyer_dispute_intermediate_top_bar_title),
        style = CactusThemeValues.typography.h6,
        color = CactusThemeValues.colors.textPrimary,
    )
}

/**
 * Bottom bar row with an icon-only outlined back button followed by a solid contact button, spaced
 * spacingXs apart.
 */
@Composable
private fun DraroDexBottomBar(
    onBackButtonClick: () -> Unit,
    onContactButtonClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .padding(Dimensions.spacingMd)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.Top,
    ) {
        // This button has no text and no width modifier, so it keeps its own size. Its drawable
        // comes from it.subito.vertical.resources.R rather than the R used for every other
        // resource here.
        cactusButton(
            size = ComponentSize.Large,
            variant = ButtonVariant.Outline,
            icon = IconSlot.Start(it.subito.vertical.resources.R.drawable.ic_16_arrow_rotated),
            onClick = onBackButtonClick,
        )
        // fillMaxWidth takes only the width left after the back button, because Row measures
        // unweighted children in order and the back button comes first. If the two buttons were
        // swapped, this one would claim the whole row.
        cactusButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.buyer_dispute_intermediate_contact_us_button),
            size = ComponentSize.Large,
            variant = ButtonVariant.Solid,
            onClick = onContactButtonClick,
        )
    }
}
