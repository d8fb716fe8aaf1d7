/*
 * Dagger factory that picks its result by type. Type 0 gives the PayoutUserFormMode from a
 * PayoutUserFormFragment's arguments, type 1 gives the PromoteEntryPoint extra from an Activity's
 * launching intent, and any other type gives the integrationScope of the TrxActivity hosting a
 * NewBrameLinFragment. Each branch casts the provided object to its expected host class, so a
 * mismatched type throws ClassCastException.
 */
package app.providers4

import dagger.internal.Factory
import dagger.internal.Preconditions
import android.app.Activity
import android.os.Build
import android.os.Parcelable
import it.subito.promote.api.PromoteEntryPoint
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment

/* The type selects which dependency this provider builds. */
@Suppress("UNCHECKED_CAST")
class PayoutModeProvider<T>(
        private val provider: dagger.internal.Provider<*>,
        val type: Int,
) : Factory<T> {

    override fun get(): T {
        return when (type) {
            0 -> provider.get().let { returnsFragment ->
                returnsFragment as PayoutUserFormFragment
            }.let { fragment ->
                fragment.arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The typed overload is only available from API 33. Below that, the safe
                        // cast on the untyped result turns a parcel of another class into null.
                        args.getParcelable("mode", PayoutUserFormMode::class.java)
                    } else {
                        args.getParcelable<Parcelable>("mode") as? PayoutUserFormMode
                    }
                }?.also { it: PayoutUserFormMode ->
                    return it as T
                }
                // Reached only when the non-local return inside also did not exit get(): the
                // arguments, the "mode" key, or a PayoutUserFormMode value is missing.
                throw IllegalStateException("PayoutUserFormFragment was started without mode")
            }
            // Uses the untyped getParcelableExtra on every API level. The safe cast maps a missing
            // or foreign extra to null, which ends in the exception.
            1 -> provider.get().let { returnsActivity ->
                returnsActivity as Activity
            }.let { activity ->
                activity.intent
            }.let { intent ->
                intent.getParcelableExtra<Parcelable>("ENTRY_POINT") as? PromoteEntryPoint
            }?.let { it as T } ?: throw IllegalStateException("PackagePickerActivity was started without entry point")
            else -> provider.get().let { returnsFragment ->
                returnsFragment as NewBrameLinFragment
            }.requireActivity().let { activity ->
                (activity as TrxActivity).integrationScope.also { Preconditions.checkNotNullFromProvides(it) } as T
            }
        }
    }
}
