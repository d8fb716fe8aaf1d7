/*
 * Parcelable account profile with contact details and a phone-forwarding flag, all required.
 */
package it.subito.account.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    val userId: String,
    val email: String,
    val name: String,
    val phone: String,
    val forwardPhone: Boolean
) : Parcelable
