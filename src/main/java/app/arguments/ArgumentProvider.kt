/*
 * Resolves one startup value for a screen, picked by kind, from the Activity or fragment that the
 * wrapped FragmentProvider returns on each get() call. Each branch casts that object to the screen
 * type its kind expects, so pairing a kind with the wrong screen makes the cast throw. The value
 * then comes from the screen's intent extra, its fragment arguments or its host activity. Kinds 0
 * and 1 fall back to a default when the value is absent, kind 2 throws, and the remaining branch
 * can return null.
 */
package app.arguments

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.factories.IntentBundleReader
import it.subito.categoryselection.api.CategoriesConfig
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment
import it.subito.survey.api.SurveyEntryPoint
import it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl
import providers6.EntryPointBundleReader
import search.SearchMode
import java.io.Serializable

class ArgumentProvider(
    private val provider: FragmentProvider<*>,
    val kind: Int,
) : Provider2<Any?> {

    override fun get(): Any? {
        // Kind 0: a missing extra and an extra of another Parcelable type both yield a fresh
        // default CategoriesConfig.
        if (kind == 0) {
            val obj = provider.get() as Activity
            return obj.intent
                .getParcelableExtra<Parcelable?>("EXTRA_CONFIG") as? CategoriesConfig
                ?: CategoriesConfig()
        }
        if (kind == 1) {
            val bundle = (provider.get() as MultipleSelectionBottomSheetDialogFragmentImpl).requireArguments()
            // From API 33 the argument is read through the typed bundle accessor
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentBundleReader.getFilterOrigin(bundle)
            } else {
                bundle.getSerializable("filterOrigin") as? SearchMode
            }
            // Because of the elvis, origin is never null here; for example, an absent filterOrigin
            // gives SearchMode.Default.
            val origin = serializable as SearchMode? ?: SearchMode.Default
            Preconditions2.requireNonNull(origin)
            return origin
        }
        // Kinds 0 and 1 have already returned, so kind 2 falls to the survey branch and kind 3 to
        // the host activity. Every other value, negative ones included, reads the nullable
        // province string.
        if (kind != 2) {
            if (kind != 3) {
                return (provider.get() as AutocompletePostCodeFragmentImpl).requireArguments().getString("province")
            }
            val fragment = provider.get() as PhoneVerificationStatusFragment
            // The fragment must be attached to a PhoneVerificationWidgetActivity; a null or
            // different activity makes this cast throw.
            return fragment.activity as PhoneVerificationWidgetActivity
        }
        val obj2 = provider.get() as SurveyPromptBottomSheetImpl
        val bundle = obj2.requireArguments()
        // From API 33 the argument is read through the typed bundle accessor
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EntryPointBundleReader.readEntryPoint(bundle) as Parcelable?
        } else {
            bundle.getParcelable<Parcelable>("entry_point") as? SurveyEntryPoint
        }
        // Unlike kinds 0 and 1, there is no default: an absent or mistyped entry point throws
        // IllegalStateException.
        return parcelable as SurveyEntryPoint?
            ?: throw IllegalStateException("SurveyPromptBottomSheet was started without entry point")
    }
}
