package it.subito.login.impl

/**
 * Data class to control login fields.
 *
 * @property value Field value.
 * @property error Possible error when input is not valid.
 */
public data class LoginField<out T, out E>(val value: T, val error: E)
