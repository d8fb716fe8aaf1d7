/*
 * Launches the package picker and reads back its answer. createIntent splits the input's formatted
 * group into the raw group and its pre-selected option and hands them, with the ad properties and
 * entry point, to the router's intent builder. parseResult turns the returned result code and
 * extras into the chosen paid option, or null.
 */
package it.subito.promote.impl.talvitec.packagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import it.subito.promote.api.model.PaidOption
import javax.inject.Inject

internal class PackagePickerContractImpl @Inject constructor(
    private val packagePickerRouter: PackagePickerRouterImpl
) : PackagePickerContract() {
    /**
     * The pre-selected option taken from the formatted group may be null.
     */
    override fun createIntent(context: Context, input: PackagePickerInput) =
        packagePickerRouter.buildPackagePickerIntent(
            paidOptionGroup = input.poGroup.group,
            paidOptionSelected = input.poGroup.selectedPaidOption,
            adPromoteProperties = input.adPromoteProperties,
            entryPoint = input.entryPoint
        )

    /**
     * Returns the paid option chosen (if any) by the user and passed as a result of the [PackagePickerActivity]
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PaidOption? =
        when (resultCode) {
            // Only RESULT_OK with a PackagePickerResult extra under this key gives a value. A null
            // intent, a missing extra or another type all yield null.
            Activity.RESULT_OK -> (intent?.getParcelableExtra<Parcelable>("PackagePickerResult") as? PackagePickerResult)
                ?.let { result ->
                    when (result) {
                        is PackagePickerResult.Success -> result.paidOptionSelected
                        // An abandoned pick maps to null, the same as a cancelled result.
                        PackagePickerResult.Abandoned -> null
                    }
                }

            else -> null
        }
}
