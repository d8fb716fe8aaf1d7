/*
 * Lists, as a closed set, every action the payout form can send as a ViewIntent, so a `when` over
 * it can be exhaustive. Text-change intents carry the raw field string. Picker intents carry the
 * chosen DateOfBirth or AutocompleteTownItem. Data objects mark events that need no payload, such
 * as clicks and back presses.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import androidx.compose.runtime.internal.StabilityInferred
import autocomplete.model.AutocompleteTownItem
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirth
import app.mvi.ViewIntent

@StabilityInferred(parameters = 1)
sealed class PayoutUserFormViewIntent : ViewIntent {
    @StabilityInferred(parameters = 1)
    data object RestoreTownState : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data object OnDateOfBirthClicked : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnNewDateSelected(val selectedDate: DateOfBirth) : PayoutUserFormViewIntent()

    /**
     * TownSelectedCallback dispatches this intent for each town the autocomplete reports as
     * picked.
     */
    @StabilityInferred(parameters = 0)
    data class OnNewTownSelected(val townAutocompleteModel: AutocompleteTownItem) :
        PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnNameChanged(val name: String) : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnSurnameChanged(val surname: String) : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnCompanyNameChanged(val name: String) : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnAddressChanged(val address: String) : PayoutUserFormViewIntent()

    /**
     * This carries typed text, unlike OnNewTownSelected, which carries a picked autocomplete item.
     */
    @StabilityInferred(parameters = 1)
    data class OnTownChanged(val town: String) : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data object OnTownFieldClicked : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnProvinceChanged(val province: String) : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data class OnPostalCodeChanged(val postalCode: String) : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data object OnNextActionButtonClicked : PayoutUserFormViewIntent()

    /**
     * Kept separate from OnBackButtonClicked so that handling can differ by source.
     */
    @StabilityInferred(parameters = 1)
    data object OnBackToolbarButtonClicked : PayoutUserFormViewIntent()

    @StabilityInferred(parameters = 1)
    data object OnBackButtonClicked : PayoutUserFormViewIntent()
}
