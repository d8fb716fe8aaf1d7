/*
 * Builds the explicit intent that opens PackagePickerActivity. It packs the group, the optional
 * selection, the encoded ad properties and the entry point as extras under fixed keys, which
 * whoever reads the intent must use too.
 */
package it.subito.promote.impl.talvitec.packagepicker

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import javax.inject.Inject
import promote.api.AdPromoteProperties
import promote.api.encodeAdPromoteProperties

internal data class PackagePickerRouterImpl @Inject constructor(
    private val context: Context
) {

    fun buildPackagePickerIntent(
        paidOptionGroup: PaidOptionGroup,
        paidOptionSelected: PaidOption?,
        adPromoteProperties: AdPromoteProperties,
        entryPoint: PromoteEntryPoint
    ): Intent = Intent(context, PackagePickerActivity::class.java).apply {
        putExtra("PAID_OPTIONS_GROUP", paidOptionGroup)
        // May be null when no option is pre-selected.
        putExtra("SELECTED_PAID_OPTION", paidOptionSelected)
        // The properties travel in their encoded form rather than as the object itself.
        putExtra("AD_PROMOTE_PROPERTIES", adPromoteProperties.encodeAdPromoteProperties())
        // The cast throws ClassCastException if the entry point is not Parcelable.
        putExtra("ENTRY_POINT", entryPoint as Parcelable)
    }
}
