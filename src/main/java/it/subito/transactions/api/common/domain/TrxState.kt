/*
 * Models a transaction state as either a remote name string or a default value.
 */
package it.subito.transactions.api.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface TrxState : Parcelable {

    @Parcelize
    data class Named(val remote: String) : TrxState

    @Parcelize
    data object Default : TrxState
}
