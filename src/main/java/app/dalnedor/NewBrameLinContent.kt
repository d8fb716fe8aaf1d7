/*
 * Builds a vertically scrolling onboarding column: a header image, one row per list item in list
 * order, then the bottom bar. The discover callback is only handed on to BottomBar. An empty list
 * leaves just the header and the bottom bar.
 */
package app.dalnedor

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.transactions.wiring.BrameLinOnboardingItem
import app.ui.theme.Dimensions

@Composable
internal fun Content(
    items: ImmutableList<BrameLinOnboardingItem>,
    onDiscoverTuttoSubito: () -> Unit,
    modifier: Modifier,
) {
    // Scroll is applied before the vertical padding, so the padding sits inside the scrolling area
    // and scrolls with the content. The spacedBy arrangement puts a medium gap between the header,
    // each row and the bottom bar.
    Column(
        modifier =
            modifier
                .testTag("content")
                .verticalScroll(rememberScrollState())
                .padding(vertical = Dimensions.spacingXl),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment =
            Alignment
                .CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.img_buyer_protection_onboarding_header),
            contentDescription = "",
        )
        // Each row resolves its icon with painterResource during composition, so every item's
        // iconResId must name a drawable. All rows share the "item" test tag, so tests can count
        // them but cannot tell them apart by tag.
        items.forEach { item ->
            NewBrameLinOnboardingRow(
                image = painterResource(item.iconResId),
                title = item.title,
                body = item.body,
                modifier =
                    Modifier
                        .testTag("item")
                        .padding(horizontal = Dimensions.spacingMd),
            )
        }

        // This top padding adds to the column's own spacing, which leaves extra room between the
        // last row and the bar.
        BottomBar(
            onDiscoverTuttoSubito = onDiscoverTuttoSubito,
            modifier = Modifier.padding(top = Dimensions.spacingMd),
        )
    }
}
