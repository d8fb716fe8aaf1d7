/*
 * Renders the seller's second KYC step as a Material Scaffold whose bottom bar and body both
 * switch on viewState.uiState between loading, content and error. In the content state the body
 * shows a title, the buyer's address as a disabled field and the seller's address as a tappable
 * read-only field that can carry an error caption, while the bottom bar offers back and continue
 * buttons. Loading and error reuse the step-one composables. No state is held here: everything
 * comes from viewState and the caller's ScaffoldState, and every click is forwarded to a caller
 * lambda.
 */
package seller.kyc.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import app.ui.compose.LoadState
import app.ui.theme.CactusThemeValues
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoUiState
import seller.kyc.composables.SellerKYCStepOneBottomBarError
import seller.kyc.composables.SellerKYCStepOneError
import seller.kyc.composables.SellerKYCStepOneLoading
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.shipping.address.formatAddress
import app.ui.compose.FieldSize
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.IconSlot
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoViewState

/**
 * Bottom bar used only in the Content state: a back button on the left and the continue button
 * filling the rest of the row.
 */
@Composable
private fun SellerKYCStepTwoBottomBarContent(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    onBackButtonClick: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(Dimensions.spacingMd)
            .fillMaxWidth()
            .testTag("stepTwoContentBottomRootTestTag"),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        verticalAlignment = Alignment.Top
    ) {
        // Icon-only back button with no weight, so it keeps its natural width.
        cactusButton(
            onClick = onBackButtonClick,
            size = ComponentSize.Large,
            variant = ButtonVariant.Outline,
            icon = IconSlot.Start(R.drawable.ic_arrow_left)
        )
        // The only weighted child, so it takes all width left after the back button and the
        // spacingMd gap between them.
        cactusButton(
            modifier = Modifier.weight(1f),
            onClick = onButtonClick,
            text = stringResource(id = R.string.btn_seller_kyc_step_two_button_text),
            size = ComponentSize.Large,
            variant = ButtonVariant.Solid
            )
    }
}

/**
 * Body of the Content state; paddingValues come from the Scaffold so the column can clear the top
 * and bottom bars.
 */
@Composable
private fun SellerKYCStepTwoContent(
    modifier: Modifier = Modifier,
    values: PaddingValues,
    viewState: SellerKYCStepTwoViewState,
    onSenderTextFieldClick: () -> Unit
) {
    // Top padding adds the Scaffold's top inset to spacingXl, so the title starts spacingXl below
    // the app bar; for a 56dp inset it is 56dp plus spacingXl. The bottom inset keeps the last
    // field from sitting under the bottom bar.
    Column(
        modifier = modifier
            .padding(
                start = Dimensions.spacingMd,
                top = values.calculateTopPadding() + Dimensions.spacingXl,
                end = Dimensions.spacingMd,
                bottom = values.calculateBottomPadding()
            )
            .testTag("stepTwoContentRootTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.seller_kyc_step_two_content_title),
            color = LocalColors.current.headerText,
            style = LocalTypography.current.h5,
            textAlign = TextAlign.Start
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXl),
            horizontalAlignment = Alignment.Start
        ) {
            // Display-only buyer field: enabled is false, so it takes no input. A null
            // buyerAddress skips formatAddress and passes null text.
            cactusTextField(
                text = viewState.buyerAddress?.formatAddress(),
                modifier = Modifier.testTag("stepTwoContentBuyerTestTag"),
                label = TextLabel(
                    stringResource(id = R.string.seller_kyc_step_two_content_buyer_label)
                ),
                textFieldSize = FieldSize.Large,
                enabled = false
                )
            // Seller field; a non-null errorCaption from the view state becomes the field's error.
            AcceptedCategoriesLoader(
                modifier = Modifier.testTag("stepTwoContentSellerTestTag"),
                address = viewState.sellerAddress,
                senderCaption = viewState.errorCaption,
                onSenderTextFieldClick = onSenderTextFieldClick
            )
        }
    }
}

/**
 * Entry point for this step; the caller owns the ScaffoldState and decides what each callback
 * does.
 */
@Composable
internal fun SellerKYCStepTwoScaffold(
    onSenderTextFieldClick: () -> Unit,
    onButtonClick: () -> Unit,
    onBackButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    onRetryButtonClick: () -> Unit,
    viewState: SellerKYCStepTwoViewState,
    modifier: Modifier = Modifier,
    state: ScaffoldState
) {
    // The bottom bar and content slots each branch on the same uiState, so both always show the
    // same state.
    Scaffold(
        modifier = modifier
            .testTag("stepTwoRootTestTag"),
        scaffoldState = state,
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(2132019519), color = CactusThemeValues.colors.text, style = CactusThemeValues.typography.h6)
                },
                navigationIcon = {
                    IconButton(onClick = onToolbarButtonClick) {
                        // contentDescription is null, so screen readers get no label for this
                        // navigation icon.
                        Icon(painterResource(2131231758), contentDescription = null, tint = CactusThemeValues.colors.iconColor)
                    }
                },
                backgroundColor = CactusThemeValues.colors.topBarBackground,
            )
        },
        bottomBar = {
            when (viewState.uiState) {
                // While loading, no bottom bar is drawn.
                SellerKYCStepTwoUiState.Loading -> Unit
                SellerKYCStepTwoUiState.Content -> SellerKYCStepTwoBottomBarContent(onButtonClick = onButtonClick, onBackButtonClick = onBackButtonClick)
                // The error state reuses the step-one bottom bar, which receives the retry
                // callback.
                SellerKYCStepTwoUiState.Error -> SellerKYCStepOneBottomBarError(onRetryButtonClick)
            }
        },
        backgroundColor = LocalColors.current.backgroundColor,
        content = { paddingValues ->
            when (viewState.uiState) {
                SellerKYCStepTwoUiState.Loading -> SellerKYCStepOneLoading()
                SellerKYCStepTwoUiState.Content -> SellerKYCStepTwoContent(
                    values = paddingValues,
                    viewState = viewState,
                    onSenderTextFieldClick = onSenderTextFieldClick
                )
                // The error body receives the Scaffold padding, unlike the loading body, which
                // gets none.
                SellerKYCStepTwoUiState.Error -> SellerKYCStepOneError(paddingValues)
            }
        }
    )
}

/** The seller's (sender's) address: tapping it opens the address form; [senderCaption] is its error. */
@Composable
private fun AcceptedCategoriesLoader(
    modifier: Modifier = Modifier,
    address: UserAddress?,
    senderCaption: String?,
    onSenderTextFieldClick: () -> Unit
) {
    // loadState is WithError only when senderCaption is non-null; otherwise null is passed. The
    // field is readOnly rather than disabled, so onClickField still receives taps.
    cactusTextField(
        modifier = modifier,
        text = address?.formatAddress(),
        label = TextLabel(stringResource(id = R.string.seller_kyc_step_two_content_seller_label)),
        loadState = senderCaption?.let { LoadState.WithError(it) },
        textFieldSize = FieldSize.Large,
        readOnly = true,
        onClickField = onSenderTextFieldClick
    )
}
