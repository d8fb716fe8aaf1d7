package it.subito.promote.impl.talvitec.packagepicker

import androidx.activity.result.contract.ActivityResultContract
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup
import promote.api.AdPromoteProperties

/**
 * Custom [ActivityResultContract] to return the paid option (if any) chosen by the user
 */
abstract class PackagePickerContract :
    ActivityResultContract<PackagePickerContract.PackagePickerInput, PaidOption?>() {

    /**
     * Contains all the information needed to start [PackagePickerActivity]
     *
     * @param poGroup The paid options group and the selected paid option to be forwarded to [PackagePickerActivity]
     * @param adPromoteProperties The properties of the ad forwarded to [PackagePickerActivity]
     * @param entryPoint The entry point forwarded to [PackagePickerActivity]
     */
    data class PackagePickerInput(
        val poGroup: FormattedPaidOptionGroup,
        val adPromoteProperties: AdPromoteProperties,
        val entryPoint: PromoteEntryPoint
    )
}
