/*
 * Fixed set of app verticals as parcelable singleton objects, so a vertical can be put in a Bundle
 * and matched exhaustively with when.
 */
package it.subito.vertical.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Vertical : Parcelable {
    @Parcelize
    data object Jobs : Vertical()

    @Parcelize
    data object Automotive : Vertical()

    @Parcelize
    data object Market : Vertical()

    @Parcelize
    data object RealEstate : Vertical()

    @Parcelize
    data object Subito : Vertical()
}
