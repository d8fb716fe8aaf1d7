/*
 * Pairs a layout kind from a closed set with an optional banner and an optional modal, either of
 * which may be null.
 */
package it.subito.campaigns.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.branotix.Banner

data class Layout(
    val type: Type,
    val item: Banner?,
    val modal: Modal?
) {
    @Parcelize
    enum class Type(val value: String) : Parcelable {
        /**
         * Each constant's value string equals its name.
         */
        LINK("LINK"),
        CARD_BLOCK("CARD_BLOCK"),
        TEXTLINK("TEXTLINK"),
        UNKNOWN("UNKNOWN");
        companion object
    }

}
