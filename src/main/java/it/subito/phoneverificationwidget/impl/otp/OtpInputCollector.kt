/*
 * Forwards each text change of the OTP field to the fragment as an OtpChanged intent, turning null
 * text into an empty string.
 */
package it.subito.phoneverificationwidget.impl.otp

internal class OtpInputCollector(private val fragment: InsertOtpFragment) {
    suspend fun emit(sequence: CharSequence?) {
        fragment.dispatchViewIntent(
            InsertOtpViewIntent.OtpChanged(
                sequence?.toString().orEmpty()
            )
        )
    }
}
