/*
 * Holds the whole screen state for a shipment address form: one text value per input, an optional
 * error message for most inputs, and flags, messages and a title for the surrounding UI.
 */
package it.subito.transactions.impl.actions.shipment

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import app.integration.ErrorContent
import it.subito.transactions.impl.R
import app.mvi.ViewState2

/**
 * Every field has a default, so an empty constructor gives a blank form with no errors, the city
 * field disabled and showing the Dropdown suffix mode, and the sender address title.
 */
@Immutable
data class ShipmentAddressViewState(
    val nameValue: String = "",
    val surnameValue: String = "",
    val addressValue: String = "",
    val numberValue: String = "",
    val extraInfoValue: String = "",
    val postCodeValue: String = "",
    val cityValue: String = "",
    val provinceValue: String = "",
    val phoneValue: String = "",
    val nameError: String? = null,
    val surnameError: String? = null,
    val addressError: String? = null,
    val numberError: String? = null,
    val extraInfoError: String? = null,
    val postCodeError: String? = null,
    val cityError: String? = null,
    val phoneError: String? = null,
    val isCityEnabled: Boolean = false,
    val snackbarMessage: String? = null,
    val errorContent: ErrorContent? = null,
    val isSettings: Boolean = true,
    val cityTextFieldSuffixType: AddressFieldMode = AddressFieldMode.Dropdown,
    @StringRes val toolbarTitle: Int = R.string.shipment_details_sender_address_title,
) : ViewState2
