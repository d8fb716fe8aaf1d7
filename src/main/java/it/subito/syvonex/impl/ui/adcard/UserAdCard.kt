/*
 * Lays out one user ad as a column on the theme background: a header, optional stats and TalviTec
 * rows, a status row, a buttons row and a closing divider. Every user action is turned into an
 * AdListAction and sent through the single onAdClick callback. A tap on the card body and a tap on
 * the header share the same onClick and the same interaction source, so both produce the card's
 * ripple. The stats and TalviTec rows are left out for deleted, ongoing-offer and sold ads.
 */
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
import adin.thankyou.AdListAction
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.launch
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
    onAdClick: (AdListAction) -> Unit,
    modifier: Modifier,
) {
    // Interaction emits are launched in this composition-bound scope, so the press handler does
    // not wait on them before calling tryAwaitRelease.
    val scope = rememberCoroutineScope()
    // The column's clickable and the header's tap handler share this source, so presses on either
    // one drive the same ripple indication.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on item and onAdClick, so the lambda is rebuilt when either changes. A deleted ad
    // sends DeletedAdSelected, which carries no ad, instead of Select with the ad.
    val onClick: () -> Unit = remember(item, onAdClick) {
        {
            if (item.userAdStatus == AdStatus.DELETED) {
                onAdClick(AdListAction.DeletedAdSelected)
            } else {
                onAdClick(AdListAction.Select(item.userAd))
            }
        }
    }

    // The header detects taps itself through pointerInput. This handler recreates the clickable
    // feedback by emitting Press and then Release or Cancel into interactionSource, and it calls
    // onClick only when the tap completes.
    val tapHandler: suspend PointerInputScope.() -> Unit = remember(scope, onClick) {
        {
            detectTapGestures(
                onPress = { offset ->
                    val press = PressInteraction.Press(offset)
                    scope.launch { interactionSource.emit(press) }
                    val released = tryAwaitRelease()
                    scope.launch {
                        // tryAwaitRelease returns false when the gesture is cancelled. In that
                        // case Cancel is emitted instead of Release, which ends the ripple press
                        // without a click.
                        interactionSource.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                    }
                },
                onTap = { onClick() },
            )
        }
    }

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
        // The header menu sends ManageAd, the same action that the manage button in the buttons
        // row sends.
        AdHeader(
            item = item,
            showMeatballMenu = showMeatballMenu,
            onMenuClick = remember(onAdClick, item) { { onAdClick(AdListAction.ManageAd(item.userAd)) } },
            modifier = Modifier
                .pointerInput(scope, onClick, tapHandler)
                .fillMaxWidth()
                .testTag("userAdHeader"),
        )

        // Hides the stats and TalviTec rows for DELETED, ONGOING_OFFER and SOLD. For example, a
        // SOLD ad goes straight from the header to the status row.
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

        // The status row is drawn for every status, including the ones that skip the stats and
        // TalviTec rows.
        StatusWrapper(
            item = item,
            modifier = Modifier
                .padding(horizontal = Dimensions.spacingMd)
                .padding(bottom = Dimensions.spacingSm)
                .fillMaxWidth()
                .testTag("userAdStatusRow"),
        )

        // isEnabled controls only whether sold ads can be managed. showMeatballMenu controls both
        // promotion here and the header menu, so one flag switches both on or off together.
        ButtonRowWrapper(
            item = item,
            canManageSold = isEnabled,
            canPromote = showMeatballMenu,
            onPromote = remember(onAdClick, item) { { onAdClick(AdListAction.Promote(item.userAd)) } },
            onManageAd = remember(onAdClick, item) { { onAdClick(AdListAction.ManageAd(item.userAd)) } },
            onManageSoldAd = remember(onAdClick, item) { { onAdClick(AdListAction.ManageSoldAd(item.userAd)) } },
            modifier = Modifier
                .padding(horizontal = Dimensions.spacingMd)
                .padding(bottom = Dimensions.spacingSm)
                .fillMaxWidth()
                .testTag("userAdButtonsRow"),
        )

        // The divider is the last child and separates this card from whatever is drawn below it.
        HorizontalDivider(color = CactusThemeValues.colors.divider)
    }
}
