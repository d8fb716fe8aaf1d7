package it.subito.zalroren.impl.adname

import androidx.annotation.StringRes

/**
 * Maps name field validation errors to string resources.
 */
internal class NameErrorMapper(private val validator: AdNameValidator) {
    /**
     * @return the id of the correct error message
     */
    @StringRes
    fun getErrorMessageId() = when {
        // Order sets priority: length errors hide format errors. The reserved-sentence message
        // covers any other invalid name.
        validator.run {
            isEmpty() || isTooShort() || isTooLong()
        } -> R.string.ad_reply_settings_dialog_name_error

        !validator.startsWithLetter() -> R.string.ad_reply_settings_dialog_name_error_formal

        validator.containsForbiddenChars() -> R.string.ad_reply_settings_dialog_name_error_surrounded_by

        // A valid name falls through to -1, which is not a string resource.
        !validator.isValid() -> R.string.ad_reply_settings_dialog_name_error_reserved_sentence

        else -> -1
    }
}
