/*
 * Defines a closed, parcelable set of singleton failure kinds for loading messaging user info, so
 * callers can pass them in bundles and match on them exhaustively.
 */
package it.subito.messaging.api.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MessagingUserInfoError : Parcelable {
    @Parcelize
    object NetworkTimeout : MessagingUserInfoError()

    @Parcelize
    object NoNetwork : MessagingUserInfoError()

    @Parcelize
    object NotFound : MessagingUserInfoError()

    @Parcelize
    object ServerError : MessagingUserInfoError()

    @Parcelize
    object UnknownError : MessagingUserInfoError()
}
