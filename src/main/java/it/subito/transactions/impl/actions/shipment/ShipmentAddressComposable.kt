/*
 * Renders the shipment address screen from the fragment's view state. When the state holds error
 * content it shows an error scaffold; otherwise it shows the address form. Every user action
 * becomes a ShipmentAddressViewIntent, routed through rememberInputAction or rememberBlockAction
 * with the fragment and its model. The composable therefore keeps no state of its own, and it
 * recomposes whenever the observed State changes.
 */
package it.subito.transactions.impl.actions.shipment

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import app.integration.ErrorContent
import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.BackButtonClick
import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.CityFieldClick
import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.RetryButtonClick
import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.SaveButtonClick
import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.ToolbarButtonClick
import shipment.composable.GenericErrorContentInfoScaffold
import shipment.composable.NetworkErrorContentInfoScaffold
import shipment.composable.addressColumn

/**
 * Holds only the references it is given. All screen data is read from state on each invocation,
 * and scaffoldState is passed unchanged to addressColumn.
 */
internal class ShipmentAddressComposable(
    private val fragment: ShipmentAddressFragment,
    private val state: State<ShipmentAddressViewState>,
    private val scaffoldState: ScaffoldState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val errorContent = state.value.errorContent
        if (errorContent != null) {
            // Network errors are recognised by equality with the single NetworkErrorContent
            // instance. Any other non-null error content falls to the generic scaffold below. Both
            // scaffolds show toolbarTitle as their message and send the same retry and toolbar
            // intents.
            if (errorContent == ErrorContent.NetworkErrorContent.INSTANCE) {
                val onRetryClick = rememberInputAction(fragment, fragment.model, RetryButtonClick)
                val onToolbarClick = rememberInputAction(fragment, fragment.model, ToolbarButtonClick)

                NetworkErrorContentInfoScaffold(
                    messageRes = state.value.toolbarTitle,
                    onButtonClick = onRetryClick,
                    onToolbarButtonClick = onToolbarClick,
                )
            } else {
                val onRetryClick = rememberInputAction(fragment, fragment.model, RetryButtonClick)
                val onToolbarClick = rememberInputAction(fragment, fragment.model, ToolbarButtonClick)

                GenericErrorContentInfoScaffold(
                    messageRes = state.value.toolbarTitle,
                    onButtonClick = onRetryClick,
                    onToolbarButtonClick = onToolbarClick,
                )
            }
        } else {
            // With no error, the state is read once into viewState, so every field below is built
            // from the same snapshot.
            val viewState = state.value
            val onBackClick = rememberInputAction(fragment, fragment.model, BackButtonClick)
            val onSaveClick = rememberInputAction(fragment, fragment.model, SaveButtonClick)
            val onToolbarClick = rememberInputAction(fragment, fragment.model, ToolbarButtonClick)

            // Each typed field pairs its current value and error with a change callback. The
            // callback maps the entered text to the matching change intent through that field's
            // shared function instance; for example, typing "Anna" into the name field yields
            // NameChange("Anna").
            val formFieldNames = AddressFormField(
                value = viewState.nameValue,
                onChange = rememberBlockAction(fragment, fragment.model, NameChangeFunction.instance),
                error = viewState.nameError,
            )
            val formFieldSurnames = AddressFormField(
                value = viewState.surnameValue,
                onChange = rememberBlockAction(fragment, fragment.model, SurnameChangeFunction.instance),
                error = viewState.surnameError,
            )
            val formFieldAddress = AddressFormField(
                value = viewState.addressValue,
                onChange = rememberBlockAction(fragment, fragment.model, AddressChangeFunction.instance),
                error = viewState.addressError,
            )
            val formFieldNumber = AddressFormField(
                value = viewState.numberValue,
                onChange = rememberBlockAction(fragment, fragment.model, NumberChangeFunction.instance),
                error = viewState.numberError,
            )
            val formFieldExtraInfo = AddressFormField(
                value = viewState.extraInfoValue,
                onChange = rememberBlockAction(fragment, fragment.model, ExtraInfoChangeFunction.instance),
                error = viewState.extraInfoError,
            )
            // The post-code field is named formFieldArea here but is passed to the form as
            // postCode.
            val formFieldArea: AddressFormField = AddressFormField(
                value = viewState.postCodeValue,
                onChange = rememberBlockAction(fragment, fragment.model, PostCodeChangeFunction.instance),
                error = viewState.postCodeError,
            )
            // The city field has no text callback. It shows cityValue with provinceValue as an
            // extra value and only reports clicks, as CityFieldClick.
            val formFieldCity = AddressFormField(
                value = viewState.cityValue,
                extraValue = viewState.provinceValue,
                onClick = rememberInputAction(fragment, fragment.model, CityFieldClick),
                error = viewState.cityError,
            )
            val formFieldPhone = AddressFormField(
                value = viewState.phoneValue,
                onChange = rememberBlockAction(fragment, fragment.model, PhoneChangeFunction.instance),
                error = viewState.phoneError,
            )
            // isSettings makes the form read-only, and isCityEnabled drives the enabled flag. The
            // back, save and toolbar intents are passed on as the form's callbacks, together with
            // the shared scaffoldState.
            addressColumn(
                name = formFieldNames,
                surname = formFieldSurnames,
                address = formFieldAddress,
                number = formFieldNumber,
                extraInfo = formFieldExtraInfo,
                postCode = formFieldArea,
                city = formFieldCity,
                phone = formFieldPhone,
                readOnly = viewState.isSettings,
                enabled = viewState.isCityEnabled,
                titleResId = viewState.toolbarTitle,
                cityTextFieldSuffixType = viewState.cityTextFieldSuffixType,
                onBackButtonClick = onBackClick,
                onSaveButtonClick = onSaveClick,
                onToolbarButtonClick = onToolbarClick,
                state = scaffoldState,
            )
        }
    }
}
