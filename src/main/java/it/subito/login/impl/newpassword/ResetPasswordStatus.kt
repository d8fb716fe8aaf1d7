/*
 * Screen modes for the reset flow; ERROR is set when the otk is rejected.
 */
package it.subito.login.impl.newpassword

enum class ResetPasswordStatus {

    PASSWORD, SUCCESS, ERROR
}
