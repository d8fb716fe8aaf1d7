/*
 * Rebuilds the payout user form's two required navigation arguments from a Bundle, and fails fast
 * instead of returning a partial object. fromBundle reads "entryPoint" and then "mode". Each value
 * goes through the same checks in order: the key must be present, the declared type must be
 * Parcelable or Serializable, and the stored value must be non-null. The constructor runs only
 * when both values pass all three checks.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class PayoutUserFormFragmentArgs(
    val entryPoint: KYCPayoutEntryPoint,
    val mode: PayoutUserFormMode
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PayoutUserFormFragmentArgs {
            // The class loader is set before any read so that Parcelable values can be
            // unmarshalled with this module's classes.
            bundle.classLoader = PayoutUserFormFragmentArgs::class.java.classLoader
            val __entryPoint: KYCPayoutEntryPoint
            if (bundle.containsKey("entryPoint")) {
                // This checks the declared class, not the stored value, so it gives the same
                // result on every call. If the stored value has another type, the cast below
                // throws ClassCastException.
                if (Parcelable::class.java
                        .isAssignableFrom(KYCPayoutEntryPoint::class.java) ||
                    Serializable::class.java
                        .isAssignableFrom(KYCPayoutEntryPoint::class.java)
                ) {
                    // A key that maps to null passes containsKey but is rejected here.
                    __entryPoint =
                        bundle.get("entryPoint") as KYCPayoutEntryPoint?
                            ?: throw IllegalArgumentException(
                                "Argument \"entryPoint\" is marked as non-null but was passed a null value.",
                            )
                } else {
                    throw UnsupportedOperationException(
                        KYCPayoutEntryPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                // No default exists, so every caller must put entryPoint in the bundle.
                throw IllegalArgumentException(
                    "Required argument \"entryPoint\" is missing and does not have an android:defaultValue",
                )
            }
            val __mode: PayoutUserFormMode
            // The check is the same as for entryPoint. It runs only after entryPoint succeeded, so
            // a bundle missing both keys reports entryPoint.
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(PayoutUserFormMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(PayoutUserFormMode::class.java)
                ) {
                    __mode =
                        bundle.get("mode") as PayoutUserFormMode?
                            ?: throw IllegalArgumentException(
                                "Argument \"mode\" is marked as non-null but was passed a null value.",
                            )
                } else {
                    throw UnsupportedOperationException(
                        PayoutUserFormMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"mode\" is missing and does not have an android:defaultValue",
                )
            }
            return PayoutUserFormFragmentArgs(__entryPoint, __mode)
        }
    }
}
