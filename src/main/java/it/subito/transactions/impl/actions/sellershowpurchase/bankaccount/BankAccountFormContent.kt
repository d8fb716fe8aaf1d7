/*
 * Draws the bank-account form from a BankAccountFormViewState. IBAN, BIC, save and back callbacks
 * pass straight to BankAccountContent. A snackbar shows the state's message, and a loading dialog
 * covers the form while the state is loading.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbarEffect

@Composable
internal fun BankAccountFormContent(
    padding: PaddingValues,
    scaffoldState: ScaffoldState,
    viewState: BankAccountFormViewState,
    onIbanChanged: (String) -> Unit,
    onBicChanged: (String) -> Unit,
    onSaveClick: () -> Unit,
    onBackClick: () -> Unit,
) {

    // snackbarMessage holds a string resource id. It is resolved only when non-null, so a null id
    // passes a null message.
    ShowSnackbarEffect(
        snackbarState = scaffoldState.snackbarHostState,
        message = viewState.snackbarMessage?.let { stringResource(it) },
    )

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        BankAccountContent(
            viewState = viewState,
            onIbanChanged = onIbanChanged,
            onBicChanged = onBicChanged,
            onSaveClick = onSaveClick,
            onBackClick = onBackClick,
            modifier = Modifier
                .padding(padding)
                .padding(Dimensions.spacingMd),
        )

        // The dialog is drawn after the content in the Box, so it stacks on top. The test tag lets
        // UI tests find it.
        if (viewState.loading) {
            CactusLoadingDialog(modifier = Modifier.testTag("loadingDialogTag"))
        }
    }
}
