/*
 * Checks phone numbers after removing spaces: an optional 00 or + prefix, then 6 to 15 digits.
 */
package app.ui.contract

import java.util.regex.Pattern

class PhoneValidator() {
    private val pattern = Pattern.compile("^(00|\\+)?\\d{6,15}\$")

    fun isValid(phoneNumber: String): Boolean {
        val phoneNumber = phoneNumber.replace(" ", "")
        return pattern.matcher(phoneNumber).find()
    }
}
