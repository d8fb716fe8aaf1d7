package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import app.compose.actions.rememberInputAction
import app.selmerex.ui.SellerKycStepOneScaffold

/** The step's screen, each control handing its intent to [model] (the Kotlin form of the compiled `StepOneContentLambda`). */
@Composable
internal fun StepOneContent(
    model: SellerKYCStepOneView,
    viewState: SellerKYCStepOneViewState,
    scrollState: ScrollState,
    scaffoldState: ScaffoldState,
) {
    SellerKycStepOneScaffold(
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnToolbarButtonClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnInfoIconClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnAcceptButtonClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnRefuseButtonClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnConfirmButtonClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnRetryButtonClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnUserLinkClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnTransferMethodLinkClicked),
        rememberInputAction(model, SellerKYCStepOneViewIntent.OnTosLinkClicked),
        viewState, scrollState = scrollState, scaffoldState = scaffoldState,
    )
}
