/*
 * Carries the challenge, dial prefix, phone number and authentication source for the navigation
 * action from the number-entry screen to the OTP-entry screen, and packs them into a Bundle under
 * fixed string keys. Equality and hashing both cover all four fields, so two instances built from
 * equal values are interchangeable.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.models.Challenge
import it.subito.phoneverificationwidget.impl.R
import java.io.Serializable

public class ActionInsertNumberToOtp(
    public val challenge: Challenge,
    public val prefix: String,
    public val phoneNumber: String,
    public val authenticationSource: AuthenticationSource,
) : NavDirections {
  /**
   * The Navigation component resolves the destination from this resource id, and the screen it
   * opens receives the values from arguments.
   */
  public override val actionId: Int get() = R.id.actionInsertNumberFragmentToInsertOtpFragment

  @Suppress("CHECKRESULT")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The check is made on the declared Challenge type, not on the instance, so every call takes
    // the same branch; if Challenge were neither Parcelable nor Serializable, reading arguments
    // would throw.
    if (Parcelable::class.java.isAssignableFrom(Challenge::class.java)) {
      result.putParcelable("challenge", this.challenge as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Challenge::class.java)) {
      result.putSerializable("challenge", this.challenge as Serializable)
    } else {
      throw UnsupportedOperationException(Challenge::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("prefix", this.prefix)
    result.putString("phoneNumber", this.phoneNumber)
    // This uses the same type check as for challenge, but here no else branch exists: if
    // AuthenticationSource is neither type, no entry is stored and nothing is thrown.
    if (Parcelable::class.java.isAssignableFrom(AuthenticationSource::class.java)) {
      result.putParcelable("authenticationSource", this.authenticationSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthenticationSource::class.java)) {
      result.putSerializable("authenticationSource", this.authenticationSource as Serializable)
    }
    return result
  }

  /**
   * Combines the same four fields that equals compares, using the usual multiplier of 31, so equal
   * objects always get equal hashes.
   */
  public override fun hashCode(): Int {
    var result = challenge.hashCode()
    result = 31 * result + prefix.hashCode()
    result = 31 * result + phoneNumber.hashCode()
    result = 31 * result + authenticationSource.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // The classes must match exactly rather than by an instance check, so an instance of a
    // subclass never equals one of this class.
    if (other == null || javaClass != other.javaClass) {
      return false
    }
    other as ActionInsertNumberToOtp
    if (challenge != other.challenge) {
      return false
    }
    if (prefix != other.prefix) {
      return false
    }
    if (phoneNumber != other.phoneNumber) {
      return false
    }
    if (authenticationSource != other.authenticationSource) {
      return false
    }
    return true
  }

  public override fun toString(): String =
      "ActionInsertNumberFragmentToInsertOtpFragment(challenge=${challenge}, prefix=${prefix}, phoneNumber=${phoneNumber}, authenticationSource=${authenticationSource})"
}
