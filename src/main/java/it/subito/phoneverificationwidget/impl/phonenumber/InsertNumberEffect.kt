/*
 * Defines the one-off side effects the number-entry model emits for the screen to handle: the
 * prefix picker with its current selection, ResumeWithError with a NetworkError, ResumeWithClose,
 * and opening OTP entry.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.NetworkError
import it.subito.phoneverificationwidget.api.models.Challenge
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixItemValue
import app.mvi.MviEffect

internal sealed class InsertNumberEffect : MviEffect {
    data class ShowPrefixList(val valueList: ArrayList<PrefixItemValue>, val selectedValueId: String) : InsertNumberEffect()
    data class ResumeWithError(val phoneVerificationError: NetworkError) : InsertNumberEffect()
    data object ResumeWithClose : InsertNumberEffect()

    /**
     * Unlike ActionInsertNumberToOtp, this effect also carries userId alongside the four
     * navigation values.
     */
    data class OpenInsertOtpPage(
        val challenge: Challenge,
        val userId: String,
        val prefix: String,
        val phoneNumber: String,
        val authenticationSource: AuthenticationSource
    ) :
            InsertNumberEffect()
}
