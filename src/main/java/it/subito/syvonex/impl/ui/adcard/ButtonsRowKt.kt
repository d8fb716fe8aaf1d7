/*
 * Chooses which action buttons an ad card shows from its status and the promote and
 * sold-management flags, then draws them through a custom Layout whose ButtonsMeasurePolicy places
 * them side by side or stacked.
 */
@file:JvmName("ButtonsRowKt")

package it.subito.syvonex.impl.ui.adcard

import app.ads.api.AdStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.ui.model.SyvoNexItem
import app.ui.theme.Dimensions

@Composable
fun ButtonRowWrapper(
    item: SyvoNexItem.UserAdItem,
    canManageSold: Boolean,
    canPromote: Boolean,
    onPromote: () -> Unit,
    onManageAd: () -> Unit,
    onManageSoldAd: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Branches are checked in order and only the first match renders; a DELETED ad matches none,
    // so it gets no buttons.
    when {
        // An ongoing offer without promotion shows only the manage button.
        item.userAdStatus == AdStatus.ONGOING_OFFER && !canPromote -> {
            ButtonsRow(
                primaryButton = ButtonConfig(
                    text = stringResource(id = R.string.ad_status_ongoing_offer_manage_button_text_v2),
                    onClick = onManageAd,
                    enabled = true
                ),
                modifier = modifier
            )
        }

        // SOLD ads show an edit-status button only when canManageSold is true, and never reach the
        // promote branches below.
        item.userAdStatus == AdStatus.SOLD -> {
            if (canManageSold) {
                ButtonsRow(
                    primaryButton = ButtonConfig(
                        text = stringResource(id = R.string.edit_ad_status),
                        onClick = onManageSoldAd,
                        enabled = true
                    ),
                    modifier = modifier
                )
            }
        }

        // Promotable ads that are not deleted get the promote button alone, in the secondary slot.
        item.userAdStatus != AdStatus.DELETED && canPromote -> {
            ButtonsRow(
                secondaryButton = ButtonConfig(
                    text = stringResource(id = R.string.ad_status_premium_promo_text),
                    onClick = onPromote,
                    enabled = true
                ),
                modifier = modifier
            )
        }

        // Reached when canPromote is false and the status is none of ONGOING_OFFER, SOLD or
        // DELETED; the manage button is disabled when isMultiGestionaliUser is set.
        item.userAdStatus != AdStatus.DELETED -> {
            ButtonsRow(
                primaryButton = ButtonConfig(
                    text = stringResource(id = R.string.ad_status_ongoing_offer_manage_button_text_v2),
                    onClick = onManageAd,
                    enabled = !item.isMultiGestionaliUser
                ),
                secondaryButton = ButtonConfig(
                    text = stringResource(id = R.string.ad_status_premium_promo_text),
                    onClick = onPromote,
                    enabled = true
                ),
                modifier = modifier
            )
        }
    }
}

@Composable
private fun ButtonsCustomLayout(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    content: @Composable () -> Unit,
) {
    // Spacing is rounded to whole pixels with the current density because the measure policy works
    // in pixels.
    val horizontalSpacingPx = with(LocalDensity.current) { horizontalSpacing.roundToPx() }
    val verticalSpacingPx = with(LocalDensity.current) { verticalSpacing.roundToPx() }

    // The policy is rebuilt only when either pixel spacing changes.
    val measurePolicy = remember(horizontalSpacingPx, verticalSpacingPx) {
        ButtonsMeasurePolicy(horizontalSpacingPx, verticalSpacingPx)
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

@Composable
private fun ButtonsRow(
    modifier: Modifier = Modifier,
    primaryButton: ButtonConfig? = null,
    secondaryButton: ButtonConfig? = null
) {
    ButtonsCustomLayout(
        horizontalSpacing = Dimensions.spacingMd,
        verticalSpacing = Dimensions.spacingXs,
        content = { ButtonsRowContent(primaryButton, secondaryButton).invoke(currentComposer, 0) },
        modifier = modifier
    )
}
