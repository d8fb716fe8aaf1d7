/*
 * Rebuilds the OTP screen's navigation arguments from a Bundle, checking each key in turn and
 * throwing as soon as a required value is absent or null. The challenge, prefix and phone number
 * must all be present. Only the authentication source may be left out, and then it falls back to a
 * default. The returned instance carries the values the OTP screen needs to verify the number.
 */
package it.subito.phoneverificationwidget.impl.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.models.Challenge
import java.io.Serializable

/**
 * Immutable holder of the OTP screen arguments; as a data class, two instances with the same four
 * values compare equal.
 */
data class InsertOtpFragmentArgs(
    val challenge: Challenge,
    val prefix: String,
    val phoneNumber: String,
    val authenticationSource: AuthenticationSource
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InsertOtpFragmentArgs {
            // The class loader must be set before any get call, or the Bundle cannot unmarshal
            // Parcelable or Serializable values of app classes such as Challenge.
            bundle.setClassLoader(InsertOtpFragmentArgs::class.java.classLoader)
            val challenge : Challenge?
            if (bundle.containsKey("challenge")) {
                // This check depends only on the Challenge type and not on the bundle, so for a
                // given build it always takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(Challenge::class.java) ||
                    Serializable::class.java.isAssignableFrom(Challenge::class.java)) {
                    challenge = bundle.get("challenge") as Challenge?
                    if (challenge == null) {
                        throw IllegalArgumentException("Argument \"challenge\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Challenge::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"challenge\" is missing and does not have an android:defaultValue")
            }
            val prefix : String?
            if (bundle.containsKey("prefix")) {
                prefix = bundle.getString("prefix")
                if (prefix == null) {
                    throw IllegalArgumentException("Argument \"prefix\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"prefix\" is missing and does not have an android:defaultValue")
            }
            val phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
                if (phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // Unlike the three fields above, a missing key is not an error here: an absent
            // authenticationSource becomes AuthenticationSource.DEFAULT, while a key that is
            // present but holds null still throws.
            val authenticationSource: AuthenticationSource?
            if (bundle.containsKey("authenticationSource")) {
                if (Parcelable::class.java.isAssignableFrom(AuthenticationSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuthenticationSource::class.java)) {
                    authenticationSource = bundle.get("authenticationSource") as AuthenticationSource?
                    if (authenticationSource == null) {
                        throw IllegalArgumentException("Argument \"authenticationSource\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AuthenticationSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                authenticationSource = AuthenticationSource.DEFAULT
            }
            return InsertOtpFragmentArgs(challenge, prefix, phoneNumber, authenticationSource)
        }
    }
}
