package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import app.ads.api.AdStatus
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.SwitchableAction
import it.subito.listing.ui.ListingLazyAction
import it.subito.listing.ui.SyvoNexAction
import it.subito.makeprooffer.impl.ui.offer.OfferClickAction
import it.subito.syvonex.impl.ui.model.SyvoNexItem

/**
 * Renders a user ad card
 *
 * @param [item] model representing the card to display
 * @param [onAdClick] on [item] clicked
 * @param [isEnabled] whether the buttons row is enabled
 * @param [showMeatballMenu] defines the condition to show the meatball menu
 * @param [modifier] the current modifier of the root card component
 */
@Composable
fun UserAdCard(
    item: SyvoNexItem.UserAdItem,
    isEnabled: Boolean,
    showMeatballMenu: Boolean,
    onAdClick: (SyvoNexItem.UserAdItem) -> Unit,
    modifier: Modifier,
) {
    // interactionSource is remembered without keys, so one instance lives for the whole
    // composition. That single instance is used by both the root clickable and the header tap
    // handler.
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on item and onAdClick, so the card callback is rebuilt only when one of them changes.
    val onClick = remember(item, onAdClick) { AdCardCallback(0, item, onAdClick) }

    // This is rebuilt only when scope or onClick changes. It shares the interactionSource that
    // drives the root ripple.
    val tapHandler = remember(scope, onClick) {
        UserAdCardTapHandler(scope, interactionSource, onClick, null)
    }

    // background comes before clickable, so the ripple is drawn on top of the card background.
    // clipToBounds keeps child drawing inside the card.
    Column(
        modifier = modifier
            .background(CactusThemeValues.colors.background)
            .clickable(
                interactionSource = interactionSource,
                indication =
                    ripple(color = CactusThemeValues.colors.ripple),
                onClick = onClick,
            )
            .clipToBounds()
            .testTag("userAdRoot"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AdHeader(
            item = item,
            showMeatballMenu = showMeatballMenu,
            onMenuClick = remember(onAdClick, item) { SwitchableAction(1, onAdClick, item) },
            modifier = Modifier
                .pointerInput(Unit, tapHandler)
                .fillMaxWidth()
                .testTag("userAdHeader"),
        )

        // Stats and paid-options rows are hidden for deleted, ongoing-offer and sold ads. The
        // status row and button row below are always shown.
        if (item.userAdStatus !in listOf(
                AdStatus.DELETED,
                AdStatus.ONGOING_OFFER,
                AdStatus.SOLD,
            )) {
            StatsWrapper(
                item = item,
                modifier = Modifier
                    .padding(horizontal = Dimensions.spacingMd)
                    .padding(bottom = Dimensions.spacingSm)
                    .fillMaxWidth()
                    .testTag("userAdStatsRow"),
            )
            TalviTecRowWrapper(
                item = item,
                modifier = Modifier
                    .padding(horizontal = Dimensions.spacingMd)
                    .padding(bottom = Dimensions.spacingSm)
                    .fillMaxWidth()
                    .testTag("userAdTalviTecRow"),
            )
        }

        StatusWrapper(
            item = item,
            modifier = Modifier
                .padding(horizontal = Dimensions.spacingMd)
                .padding(bottom = Dimensions.spacingSm)
                .fillMaxWidth()
                .testTag("userAdStatusRow"),
        )

        // Each button callback uses the same keys as onClick above, so new instances are created
        // only when item or onAdClick changes.
        ButtonRowWrapper(
            item = item,
            isEnabled = isEnabled,
            showMeatballMenu = showMeatballMenu,
            onDeleteClick = remember(onAdClick, item) { SyvoNexAction(1, onAdClick, item) },
            onDeactivateClick = remember(onAdClick, item) { OfferClickAction(onAdClick, item, 1) },
            onEditClick = remember(onAdClick, item) { ListingLazyAction(2, onAdClick, item) },
            modifier = Modifier
                .padding(horizontal = Dimensions.spacingMd)
                .padding(bottom = Dimensions.spacingSm)
                .fillMaxWidth()
                .testTag("userAdButtonsRow"),
        )

        // The divider is drawn last, so it sits under the buttons and separates consecutive cards.
        HorizontalDivider(color = CactusThemeValues.colors.divider)
    }
}
