/*
 * Frames the shipment address form in a Material Scaffold, with the top bar built by
 * ShipmentTopBarContent and the body by ShipmentAddressColumnLambda. Each of these returns a
 * composable that is invoked on the spot, and the Scaffold's inner padding is handed to the body
 * so the body leaves room for the top bar. The toolbar callback goes only to the top bar, while
 * the back and save callbacks and every form field go to the body.
 */
package shipment.composable

import androidx.annotation.StringRes
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.localColors
import it.subito.transactions.impl.actions.shipment.AddressFieldMode
import it.subito.transactions.impl.actions.shipment.AddressFormField

/**
 * The caller owns state and passes it to the Scaffold, which keeps its drawer and snackbar host
 * state there. The modifier applies to the Scaffold as a whole.
 */
@Composable
internal fun addressColumn(
    name: AddressFormField,
    surname: AddressFormField,
    address: AddressFormField,
    number: AddressFormField,
    extraInfo: AddressFormField,
    postCode: AddressFormField,
    city: AddressFormField,
    phone: AddressFormField,
    readOnly: Boolean,
    enabled: Boolean,
    @StringRes titleResId: Int,
    cityTextFieldSuffixType: AddressFieldMode,
    onBackButtonClick: () -> Unit,
    onSaveButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ScaffoldState
) {
    // Arguments are positional, so they must follow ShipmentAddressColumnLambda's parameter order:
    // readOnly (the settings flag: notice, no back button) comes first, enabled (the town field)
    // ninth, and phone comes after cityTextFieldSuffixType, unlike here.
    Scaffold(
        modifier = modifier,
        topBar = { ShipmentTopBarContent(titleResId, onToolbarButtonClick)() },
        scaffoldState = state,
        content = { padding ->
            ShipmentAddressColumnLambda(
                readOnly,
                name,
                surname,
                address,
                number,
                extraInfo,
                postCode,
                city,
                enabled,
                cityTextFieldSuffixType,
                phone,
                onBackButtonClick,
                onSaveButtonClick
            )(padding)
        },
        backgroundColor = localColors.current.background
    )
}
