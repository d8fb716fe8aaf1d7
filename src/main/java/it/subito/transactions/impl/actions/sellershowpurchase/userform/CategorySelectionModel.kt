/*
 * Declares the closed set of effects that the payout user form sends to its view: navigating back
 * or to transfer methods, filling private or business fields, opening a date or town picker and
 * showing the picked value, and reporting errors or an updated payout user. Because the class is
 * sealed, a `when` over it can be exhaustive.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import androidx.annotation.StringRes
import payment.form.FieldName
import it.subito.transactions.api.common.payment.PayoutUser
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirth
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import app.mvi.MviEffect

internal sealed class CategorySelectionModel : MviEffect {
    data object NavigateBack : CategorySelectionModel()

    data class NavigateToTransferMethods(
        val mode: PayoutUserFormMode,
        val isCompany: Boolean
    ) : CategorySelectionModel()

    /**
     * Shared parent for both field sets, so a consumer can handle either one in a single branch;
     * the private variant adds names and date of birth, while the business variant adds only a
     * company name.
     */
    sealed class PopulateFields : CategorySelectionModel() {
        data class PopulatePrivateFields(
            val address: String,
            val city: String,
            val province: String,
            val postalCode: String,
            val firstName: String,
            val lastName: String,
            val dateOfBirth: String
        ) : PopulateFields()

        data class PopulateBusinessFields(
            val address: String,
            val city: String,
            val province: String,
            val postalCode: String,
            val companyName: String
        ) : PopulateFields()
    }

    /**
     * Pairs the date the picker opens on with the upper bound, as a Long, that the picker should
     * accept.
     */
    data class ShowDatePicker(
        val preselectedDate: DateOfBirth,
        val maxAcceptableDateInMillis: Long,
    ) : CategorySelectionModel()

    data class ShowSelectedDate(
        val date: String
    ) : CategorySelectionModel()

    data object ShowTownPicker : CategorySelectionModel()

    data class ShowSelectedTown(
        val town: String
    ) : CategorySelectionModel()

    data class ShowSelectedProvince(
        val province: String
    ) : CategorySelectionModel()

    data class DisplaySnackBarError(@StringRes val errorStringResId: Int) : CategorySelectionModel()

    /**
     * LinkedHashMap keeps insertion order, so iterating it yields field errors in the order they
     * were added.
     */
    data class ShowFieldErrors(
        val errors: LinkedHashMap<FieldName, String>,
        ) : CategorySelectionModel()

    data class OnPayoutUserUpdated(
        val payoutUser: PayoutUser
    ) : CategorySelectionModel()
}
