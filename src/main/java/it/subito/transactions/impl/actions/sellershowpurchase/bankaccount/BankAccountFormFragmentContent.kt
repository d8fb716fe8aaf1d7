package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import androidx.compose.runtime.Composable

/**
 * The bank account form's screen for [state], each of its callbacks handing the intent it stands for to [dispatch]
 * (the fragment's content, as `BankAccountFormFragmentContentLambda` holds it in compiled form).
 */
@Composable
internal fun BankAccountFormFragmentContent(
    state: BankAccountFormViewState,
    dispatch: (BankAccountFormViewIntent) -> Unit,
) {
    BankAccountFormScreen(
        viewState = state,
        onBackPressed = { dispatch(BankAccountFormViewIntent.OnToolbarBackClick) },
        onIbanChanged = { dispatch(OnIbanChangedFactory(it)) },
        onBicChanged = { dispatch(OnBicSwiftChangedFactory(it)) },
        onInfoBicClick = { dispatch(BankAccountFormViewIntent.InfoBicClick) },
        onSaveButtonClick = { dispatch(BankAccountFormViewIntent.SaveButtonClick) },
        onDismissBottomSheet = { dispatch(BankAccountFormViewIntent.OnDismissBottomSheet) },
        onRowClick = { dispatch(OnRowClickFactory(it)) },
    )
}
