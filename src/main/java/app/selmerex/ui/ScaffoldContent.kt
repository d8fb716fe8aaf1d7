/*
 * Builds a scaffold body lambda that chooses the content, loading or error composable from the
 * view state's uiState.
 */
package app.selmerex.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneUiState
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewState

/**
 * Returns a lambda rather than drawing directly, so the caller's scaffold supplies contentPadding.
 * Only the Content and Error branches receive that padding; Loading gets just null.
 */
private fun ScaffoldContent(
    viewModel: SellerKYCStepOneViewState,
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
    onActionClick: () -> Unit,
    scrollState: ScrollState,
): @Composable (PaddingValues) -> Unit = { contentPadding ->
    when (viewModel.uiState) {
        SellerKYCStepOneUiState.Content -> contentDefault(
            onBackClick = onBackClick, onActionClick = onActionClick, onNextClick = onNextClick,
            contentPadding = contentPadding, viewModel = viewModel, scrollState = scrollState
        )
        SellerKYCStepOneUiState.Loading -> SellerKycStepOneLoading(
            null,
        )
        SellerKYCStepOneUiState.Error -> SellerKycStepOneError(contentPadding, null)
    }
}
