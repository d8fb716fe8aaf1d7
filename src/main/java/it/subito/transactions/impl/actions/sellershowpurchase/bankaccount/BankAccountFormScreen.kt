/*
 * Renders a stateless form for entering an IBAN and a BIC: everything shown comes from
 * BankAccountFormViewState, and every user action goes out through a callback, so the caller owns
 * all state changes. The public composable puts a Scaffold inside BottomSheetLayoutWrapper. It
 * hands the wrapper the sheet-open flag, the bank list, and the dismiss and row-click callbacks.
 * The scaffold's inner padding goes to a scrolling column that holds the header, the two fields
 * and the save button. Each element carries a test tag so UI tests can find it.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.transactions.api.common.payment.Bank
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.bankbic.BottomSheetLayoutWrapper
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField

/**
 * The bottom sheet and the form both read the same viewState, so sheet visibility and field values
 * change together whenever the caller emits a new state. onRowClick receives whatever String the
 * wrapper reports for a tapped row.
 */
@Composable
fun BankAccountFormScreen(
    viewState: BankAccountFormViewState,
    onBackPressed: () -> Unit,
    onIbanChanged: (String) -> Unit,
    onBicChanged: (String) -> Unit,
    onInfoBicClick: () -> Unit,
    onSaveButtonClick: () -> Unit,
    onDismissBottomSheet: () -> Unit,
    onRowClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
) {
    // The Scaffold is the wrapper's trailing content lambda, so the whole form, top bar included,
    // is laid out inside whatever structure the wrapper builds around its sheet.
    BottomSheetLayoutWrapper(viewState.bottomSheetOpen, viewState.banks, onDismissBottomSheet, onRowClick) {

        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = { TopBar(onBackPressed) }
        ) { padding ->
            ScrollableContent(
                viewState = viewState,
                onIbanChange = onIbanChanged,
                onBicChange = onBicChanged,
                onInfoBicClick = onInfoBicClick,
                onSave = onSaveButtonClick,
                modifier = Modifier.padding(padding),
            )
        }
    }
}

/**
 * The scroll state is remembered by default, so the scroll position survives recomposition unless
 * a caller passes its own state.
 */
@Composable
private fun ScrollableContent(
    viewState: BankAccountFormViewState,
    onIbanChange: (String) -> Unit,
    onBicChange: (String) -> Unit,
    onInfoBicClick: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier,
    state: ScrollState = rememberScrollState(),
) {
    // Children are separated by spacingMd. The extra top padding on the BIC field and the save
    // button adds spacingXs on top of that gap.
    Column(
        modifier = modifier
            .verticalScroll(state)
            .fillMaxWidth()
            .testTag("scrollableContentTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        Header(viewState.editMode)
        IbanField(
            iban = viewState.iban,
            ibanError = viewState.ibanError,
            onIbanChange = onIbanChange,
        )
        BicField(
            bic = viewState.bic,
            bicError = viewState.bicError,
            onBicChange = onBicChange,
            onInfoBicClick = onInfoBicClick,
        )
        SaveButton(
            enabled = viewState.saveButtonEnabled,
            onClick = onSave,
        )
    }
}

@Composable
private fun Header(editMode: Boolean) {
    // Title and description resources depend on whether an existing account is being edited
    val (titleRes, descriptionRes) = if (editMode)
        R.string.banks_return_payment_edit_bank_account to R.string.banks_confirmation_description_edit
    else R.string.banks_return_payment_select_payment_account_title to R.string.banks_return_payment_add_new_account_text
    Text(
        text = stringResource(id = titleRes),
        style = CactusThemeValues.typography.subtitle1,
        color = CactusThemeValues.colors.text,
        modifier = Modifier.testTag("titleTextTag"),
    )
    Text(
        text = stringResource(id = descriptionRes),
        style = CactusThemeValues.typography.body1,
        color = CactusThemeValues.colors.text,
        modifier = Modifier.testTag("descriptionTextTag"),
    )
}

@Composable
private fun IbanField(
    iban: String,
    ibanError: String?,
    onIbanChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null ibanError gives a null loadState, which means no error. Any message is wrapped in
    // LoadState.WithError and shown on the field. ImeAction.Next offers to move on from the IBAN
    // to the next field.
    cactusTextField(
        text = iban,
        label = TextLabel(stringResource(R.string.banks_return_payment_add_new_account_iban)),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        loadState = ibanError?.let { LoadState.WithError(it) },
        modifier = modifier
            .fillMaxWidth()
            .testTag("ibanFieldTag"),
        onValueChange = onIbanChange
    )
}


@Composable
private fun BicField(
    bic: String,
    bicError: String?,
    onBicChange: (String) -> Unit,
    onInfoBicClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is the last input, so the keyboard action is Done. onClick is wired to onInfoBicClick,
    // while typing still goes through onBicChange. Where the tap lands is decided inside
    // cactusTextField.
    cactusTextField(
        text = bic,
        label = TextLabel(stringResource(R.string.banks_return_payment_add_new_account_swift)),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        loadState = bicError?.let { LoadState.WithError(it) },
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingXs)
            .testTag("bicFieldTag"),
        onClick = onInfoBicClick,
        onValueChange = onBicChange
    )
}

@Composable
private fun SaveButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier, label and size are passed positionally. When saveButtonEnabled is false the
    // button is disabled, so onSave cannot fire until the view state allows it.
    cactusButton(
        modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingXs)
            .testTag("saveButtonTag"),
        stringResource(R.string.common_save),
        ComponentSize.Large,
        enabled = enabled,
        onClick = onClick,
    )
}

@Composable
private fun TopBar(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title is an empty Text, so the bar shows only the back arrow, and tapping it calls the
    // onBackPressed passed to the screen.
    TopAppBar(
        title = { Text(text = "") },
        modifier = modifier.testTag("topAppBarTag"),
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = CactusThemeValues.colors.primary,
    )
}
