/*
 * On creation, builds default saved-state values for the payout account form, each under its own
 * key. Personal data gets blank names and a birth date exactly 18 years before today. Location
 * info gets blank postal code, city, region and mobile fields.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirth
import java.util.Calendar

internal data class SellerPayoutCreationAccountDataImpl(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    init {
        // Calendar is lenient by default, so on 29 February the change of year rolls the date over
        // to 1 March.
        val calendar = Calendar.getInstance()
        val eighteenYearsAgo: Long =
            calendar.apply {
                set(
                    Calendar.YEAR,
                    get(Calendar.YEAR) - 18
                )
            }.timeInMillis
        // Reads the same calendar that was already moved back 18 years. MONTH is zero-based, so
        // March gives 2.
        val date = calendar.let {
            val year = it.get(Calendar.YEAR)
            val month = it.get(Calendar.MONTH)
            val day = it.get(Calendar.DAY_OF_MONTH)
            DateOfBirth(day, month, year)
        }
        val personalData: UserPersonalData =
            UserPersonalData(firstName = "", lastName = "", dateOfBirth = date)

        SavedStateValue(savedStateHandle, "personal_data_state_key", personalData)

        val locationInfo = UserLocationInfo(
            postalCode = "",
            city = "",
            region = "",
            mobile = ""
        )
        SavedStateValue(savedStateHandle, "location_info_state_key", locationInfo)
    }
}
