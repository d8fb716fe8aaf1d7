/*
 * Models one password input: its text, an optional string-resource error, a visibility flag and an
 * enabled flag.
 */
package it.subito.settings.changepassword.impl

import androidx.annotation.StringRes

data class PasswordField(
    val password: String,
    @StringRes
    val error: Int?,
    val showPassword: Boolean,
    val enabled: Boolean
) {
    /**
     * The no-argument form gives an empty, error-free, hidden and enabled field.
     */
    constructor() : this(
        password = "",
        error = null,
        showPassword = false,
        enabled = true
    )
}
