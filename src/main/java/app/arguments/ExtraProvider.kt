/*
 * Produces one launch value, picked by kind, from the Activity or fragment that the wrapped
 * FragmentProvider returns on each get() call. Kind 0 reads a Vertical intent extra and kind 1 a
 * filterable flag. Kind 2 reads a Survey argument and kind 3 an email hint extra. Any other value
 * returns the entry point of the hosting TrxActivity.
 */
package app.arguments

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.survey.api.Survey
import it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment
import it.subito.vertical.api.Vertical
import providers6.SurveyBundleReader

class ExtraProvider(
    private val provider: FragmentProvider<*>,
    val kind: Int,
) : Provider2<Any?> {

    override fun get(): Any? {
        // An absent or mistyped EXTRA_VERTICAL falls back to Vertical.Subito.
        if (kind == 0) {
            val obj = provider.get() as Activity
            val value = obj.intent
                .getParcelableExtra<Parcelable?>("EXTRA_VERTICAL") as? Vertical
                ?: Vertical.Subito
            Preconditions2.requireNonNull(value)
            return value
        }
        // Kind 1 skips this block and ends at the filterable read below, which gives false when
        // the argument is absent.
        if (kind != 1) {
            return if (kind != 2) {
                // Kind 3 uses getStringExtra, which gives null when EMAIL_HINT is missing, so this
                // result is nullable.
                if (kind != 3) {
                    // The fragment's host activity must be a TrxActivity, or the cast throws.
                    val point = ((provider.get() as ShipmentAddressFragment).requireActivity() as TrxActivity).entryPoint
                    Preconditions2.requireNonNull(point)
                    point
                } else {
                    (provider.get() as Activity).intent.getStringExtra("EMAIL_HINT")
                }
            } else {
                val obj2 = provider.get() as SurveyPromptBottomSheetImpl
                val bundle = obj2.requireArguments()
                // From API 33 the argument is read through the typed bundle accessor
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SurveyBundleReader.readSurvey(bundle) as Parcelable?
                } else {
                    bundle.getParcelable<Parcelable>("survey") as? Survey
                }
                // There is no fallback: a missing survey throws instead of returning null.
                parcelable as Survey?
                    ?: throw IllegalStateException("SurveyPromptBottomSheet was started without survey")
            }
        }

        return (provider.get() as MultipleSelectionBottomSheetDialogFragmentImpl)
            .requireArguments().getBoolean("filterable", false)
    }
}
