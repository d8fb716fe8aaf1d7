/*
 * Models a deep link as a closed set of parcelable cases, so a when over them can be exhaustive;
 * each case keeps the raw link string plus its own fields.
 */
package it.subito.syvonex.impl.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed interface DeepLink : Parcelable {
    /**
     * Raw link text, present in every case.
     */
    val link: String

    @Parcelize
    data class AdAction(
        override val link: String,
        val origin: String?,
        val urn: String,
        val version: String?,
        val category: String?,
        val action: Action,
    ) : DeepLink {
        @Parcelize
        enum class Action : Parcelable {
            PROMOTE, EDIT, EDIT_REFUSE;
        }
    }

    @Parcelize
    data class OpenPage(
        override val link: String,
        val origin: String?,
    ) : DeepLink

    @Parcelize
    data class AppsFlyer(
        override val link: String,
        val origin: String?,
    ) : DeepLink
}
