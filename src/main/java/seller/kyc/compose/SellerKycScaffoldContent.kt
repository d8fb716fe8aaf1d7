/*
 * Renders a scaffold body for the step-two state by switching on uiState. Loading shows the
 * loading composable. Content shows the step-two content with the padding, the retry callback and
 * the state. Error shows the error composable.
 */
package seller.kyc.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoUiState
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoViewState
import seller.kyc.composables.SellerKycStepOneError
import seller.kyc.composables.SellerKycStepOneLoading

private class SellerKycScaffoldContent(
    val viewModel: SellerKYCStepTwoViewState,
    val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        when (viewModel.uiState) {
            // Loading gets null rather than contentPadding, so only the Content and Error branches
            // receive the scaffold's padding.
            SellerKYCStepTwoUiState.Loading -> SellerKycStepOneLoading(null)
            SellerKYCStepTwoUiState.Content -> SellerKYCStepTwoContentNoModifier(
                paddingValues = contentPadding,
                onRetry = onRetry,
                viewModel = viewModel
            )

            SellerKYCStepTwoUiState.Error -> SellerKycStepOneError(contentPadding, null)
        }
    }
}
