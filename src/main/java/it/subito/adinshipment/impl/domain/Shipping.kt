/*
 * Parcelable sealed shipping choice: either a package size id, or a private shipment with an
 * optional cost.
 */
package it.subito.adinshipment.impl.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Shipping : Parcelable {

    @Parcelize
    data class TuttoSubito(val packageSizeId: String) : Shipping()

    @Parcelize
    data class Private(val cost: String?): Shipping()
}
