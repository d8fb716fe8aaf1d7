/*
 * Renders the seller's first KYC step from a SellerKYCStepOneViewState and turns each user action
 * into one of the callbacks passed in, holding no state beyond the scroll and scaffold states the
 * caller owns. SellerKycStepOneScaffold switches on uiState twice, once for the bottom bar and
 * once for the body, and in content mode hands over to StepOneBody and StepOneBottomBar;
 * StepOneBody calls PayoutData. Both the body and the bar read isConfirmAvailability, so the
 * payout block appears together with the single confirm button, and accept and refuse appear
 * without payout data.
 */
package app.selmerex.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.text.PriceFormatter.formatPrice
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneUiState
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState
import seller.kyc.composables.SellerKYCStepOneBottomBarError
import seller.kyc.composables.SellerKYCStepOneError
import seller.kyc.composables.SellerKYCStepOneLoading

/**
 * The seller's first KYC step (the Kotlin form of the compiled `ScaffoldLambda`, `KycTopBarScaffold`,
 * `KycStepOneContent`, `ContentPaddingLambda` and `BottomBarLambda`): the toolbar with the state's title and a close
 * button, the body by the state's mode, and the bottom bar with the step's buttons (accept or refuse a purchase,
 * or confirm the availability), or the retry of the error page.
 */
@Composable
internal fun SellerKycStepOneScaffold(
    onToolbarButtonClick: () -> Unit,
    onInfoIconClick: () -> Unit,
    onAcceptButtonClick: () -> Unit,
    onRefuseButtonClick: () -> Unit,
    onConfirmButtonClick: () -> Unit,
    onRetryButtonClick: () -> Unit,
    onUserLinkClick: () -> Unit,
    onTransferMethodLinkClick: () -> Unit,
    onTosLinkClick: () -> Unit,
    viewState: SellerKYCStepOneViewState,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    scaffoldState: ScaffoldState,
) {
    // The test tags on the root, the title and the sections are the handles UI tests use to find
    // these nodes.
    Scaffold(
        modifier = modifier.testTag("stepOneRootTestTag"),
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = viewState.toolbarText,
                        modifier = Modifier.testTag("stepOneToolbarTitleTestTag"),
                        color = CactusThemeValues.colors.text,
                        overflow = TextOverflow.Ellipsis,
                        style = CactusThemeValues.typography.h6,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onToolbarButtonClick) {
                        // The close icon has no content description; onToolbarButtonClick handles
                        // its tap.
                        Icon(painterResource(R.drawable.res_0x7f08040e), contentDescription = null, tint = CactusThemeValues.colors.iconColor)
                    }
                },
                backgroundColor = CactusThemeValues.colors.background,
            )
        },
        bottomBar = {
            when (viewState.uiState) {
                // Loading shows no bottom bar at all; the body switch below reads the same
                // uiState, so the bar and the body always match.
                SellerKYCStepOneUiState.Loading -> Unit
                SellerKYCStepOneUiState.Content -> StepOneBottomBar(viewState, onAcceptButtonClick, onRefuseButtonClick, onConfirmButtonClick)
                // The error mode's only action is retry, placed in the bottom bar while the body
                // shows the error page.
                SellerKYCStepOneUiState.Error -> SellerKYCStepOneBottomBarError(onRetryButtonClick)
            }
        },
        backgroundColor = CactusThemeValues.colors.background,
    ) { contentPadding ->
        when (viewState.uiState) {
            SellerKYCStepOneUiState.Loading -> SellerKYCStepOneLoading()
            SellerKYCStepOneUiState.Content -> StepOneBody(
                viewState, contentPadding, scrollState, onInfoIconClick, onUserLinkClick, onTransferMethodLinkClick, onTosLinkClick,
            )
            SellerKYCStepOneUiState.Error -> SellerKYCStepOneError(contentPadding)
        }
    }
}

/** The step's body: its title and text, the sale's prices, the seller's payout data (to confirm) and the terms' link. */
@Composable
private fun StepOneBody(
    viewState: SellerKYCStepOneViewState,
    contentPadding: PaddingValues,
    scrollState: ScrollState,
    onInfoIconClick: () -> Unit,
    onUserLinkClick: () -> Unit,
    onTransferMethodLinkClick: () -> Unit,
    onTosLinkClick: () -> Unit,
) {
    // contentPadding is applied before verticalScroll so the bar insets stay fixed, while the
    // spacingMd padding after it is inside the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .verticalScroll(scrollState)
            .padding(Dimensions.spacingMd)
            .testTag("stepOneContentRootTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
    ) {
        Text(text = viewState.titleText, color = CactusThemeValues.colors.textPrimary, style = CactusThemeValues.typography.h5)
        // The body text is optional; when it is null, no empty Text is emitted.
        viewState.bodyText?.let { Text(text = it, color = CactusThemeValues.colors.textPrimary, style = CactusThemeValues.typography.body1) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.prices_preview_title), color = CactusThemeValues.colors.textPrimary, style = CactusThemeValues.typography.h6)
            // Unlike the toolbar icon, this one has a content description, read from resources.
            IconButton(onClick = onInfoIconClick) {
                Icon(painterResource(R.drawable.ic_info_24), stringResource(R.string.prices_preview_tooltip_cd), tint = CactusThemeValues.colors.iconColor)
            }
        }
        // Rows are the main item followed by any extras; with no prices nothing is drawn, and with
        // a null extra list only the item row appears, so an item plus two extras gives three
        // rows.
        viewState.prices?.let { prices ->
            (listOf(prices.item) + prices.extra.orEmpty()).forEach { item ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // SpaceBetween keeps the label at the start and the amount at the end of each
                    // full-width row.
                    Text(item.label, color = CactusThemeValues.colors.textPrimary, style = CactusThemeValues.typography.body1)
                    Text(formatPrice(item.amount, "GRATIS"), color = CactusThemeValues.colors.textPrimary, style = CactusThemeValues.typography.body1)
                }
            }
        }
        // The same flag chooses the confirm button in StepOneBottomBar, so payout data shows
        // exactly when the single confirm button does.
        if (viewState.isConfirmAvailability) {
            PayoutData(viewState, onUserLinkClick, onTransferMethodLinkClick)
        }
        // The terms text and the link text are joined with a space in one Text, so the whole
        // sentence, not only the link words, triggers onTosLinkClick.
        Text(
            text = stringResource(viewState.tosText) + " " + stringResource(viewState.tosLinkText),
            modifier = Modifier.clickable(onClick = onTosLinkClick).testTag("stepOneTosTestTag"),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.body2,
        )
    }
}

/** Where the seller gets paid: the payout account's holder and address, and the links that set it and its method up. */
@Composable
private fun PayoutData(viewState: SellerKYCStepOneViewState, onUserLinkClick: () -> Unit, onTransferMethodLinkClick: () -> Unit) {
    // Null when no payout account is set yet; both the text and the link below switch on it.
    val user = viewState.accountData
    Column(Modifier.fillMaxWidth().testTag("stepOnePayoutTestTag"), verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm)) {
        Text(stringResource(R.string.payment_link_title), color = CactusThemeValues.colors.textPrimary, style = CactusThemeValues.typography.h6)
        // The name line prefers the private first and last name, falls back to the company name,
        // and is dropped by listOfNotNull when both are missing; the address line is always built
        // as address, postal code, city and the province in parentheses.
        Text(
            text = user?.let { listOfNotNull(it.privateInfo?.let { info -> "${info.firstName} ${info.lastName}" } ?: it.companyInfo?.companyName,
                "${it.address}, ${it.postalCode} ${it.city} (${it.province})").joinToString("\n") }
                ?: stringResource(R.string.full_payout_item_placeholder_text),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.body1,
        )
        // The add or change wording follows whether account data exists, but both call
        // onUserLinkClick.
        Text(
            text = stringResource(if (user == null) R.string.payment_link_add_payout else R.string.payment_link_change_payout),
            modifier = Modifier.clickable(onClick = onUserLinkClick),
            color = CactusThemeValues.colors.primary,
            style = CactusThemeValues.typography.body2,
        )
        Text(
            text = stringResource(R.string.payment_link_description),
            modifier = Modifier.clickable(onClick = onTransferMethodLinkClick),
            color = CactusThemeValues.colors.primary,
            style = CactusThemeValues.typography.body2,
        )
        // Shown only in confirm mode, since PayoutData itself is drawn only then.
        if (viewState.hasPageErrors) {
            Text(stringResource(R.string.price_step_error), color = CactusThemeValues.colors.error, style = CactusThemeValues.typography.body2)
        }
    }
}

/** The bottom bar of the content: confirm the availability, or accept or refuse the purchase. */
@Composable
private fun StepOneBottomBar(
    viewState: SellerKYCStepOneViewState,
    onAcceptButtonClick: () -> Unit,
    onRefuseButtonClick: () -> Unit,
    onConfirmButtonClick: () -> Unit,
) {
    // Each button has weight 1, so the lone confirm button fills the row and accept and refuse
    // split it equally.
    Row(
        modifier = Modifier.fillMaxWidth().padding(Dimensions.spacingMd).testTag("stepOneBottomRootTestTag"),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
    ) {
        if (viewState.isConfirmAvailability) {
            // The confirm label comes from the view state, while refuse and accept use fixed
            // resources.
            cactusButton(
                modifier = Modifier.weight(1f), text = viewState.confirmButtonText, size = ComponentSize.Large,
                onClick = onConfirmButtonClick,
            )
        } else {
            // Refuse is drawn first and outlined, so it sits at the start, with accept as the
            // filled button at the end.
            cactusButton(
                modifier = Modifier.weight(1f), text = stringResource(R.string.seller_purchase_refusal_refuse), size = ComponentSize.Large,
                variant = ButtonVariant.Outline, onClick = onRefuseButtonClick,
            )
            cactusButton(
                modifier = Modifier.weight(1f), text = stringResource(R.string.seller_purchase_recap_accept), size = ComponentSize.Large,
                onClick = onAcceptButtonClick,
            )
        }
    }
}
