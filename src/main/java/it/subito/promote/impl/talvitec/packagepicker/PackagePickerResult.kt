package it.subito.promote.impl.talvitec.packagepicker

import android.os.Parcelable
import it.subito.promote.api.model.PaidOption
import kotlinx.parcelize.Parcelize

/**
 * Contains the paid option (if any) chosen by the user
 */
@Parcelize
internal sealed class PackagePickerResult : Parcelable {

    /**
     * Signals the paid option chosen by the user
     *
     * @param paidOptionSelected The paid option chosen
     */
    @Parcelize
    data class Success(val paidOptionSelected: PaidOption) : PackagePickerResult(), Parcelable

    /**
     * Signals that no paid option was chosen
     */
    @Parcelize
    object Abandoned : PackagePickerResult()
}
