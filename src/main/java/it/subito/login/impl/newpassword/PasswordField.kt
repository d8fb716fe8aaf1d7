/*
 * Holds one password input's text, its optional string-resource error and its visibility flag.
 */
package it.subito.login.impl.newpassword

import androidx.annotation.StringRes

data class PasswordField(
    val password: String = "",
    @StringRes val error: Int? = null,
    val showPassword: Boolean = false,
)
