/*
 * Resolves one of three dependencies by id. Id 0 gives the search origin of the filter info sheet,
 * id 1 gives the ad URN extra of the AssistantActivity, and any other id gives the
 * QuasaRenTwoFragment itself.
 */
package app.factories

import android.os.Build
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.ui3.getRequiredByteExtra
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.assistant.impl.AssistantActivity
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import search.SearchMode

// The id selects which dependency this provider returns.
class FilterOriginProvider(
    private val provider: FragmentProvider<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {
    override fun get(): Any? = when (id) {
        0 -> {
            val fragment = provider.get() as FilterInfoBottomSheetDialogFragmentImpl
            val args = fragment.requireArguments()
            // API 33 and above use the typed getSerializable. Older versions use the deprecated
            // untyped call with a safe cast, so a value of another type becomes null. In both
            // cases a missing or null value falls back to SearchMode.Default.
            val origin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("filterOrigin", SearchMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("filterOrigin") as? SearchMode
            } ?: SearchMode.Default
            Preconditions2.checkNotNull(origin)
            origin
        }
        1 -> {
            val activity = provider.get() as AssistantActivity
            // Reads the "assistant_ad_urn" extra with a null deserializer and casts the result to
            // a nullable String.
            activity.getRequiredByteExtra("assistant_ad_urn", null) as String?
        }
        else -> {
            val fragment = provider.get() as QuasaRenTwoFragment
            // Returns the fragment instance from the provider itself after a null check.
            Preconditions2.checkNotNull(fragment)
            fragment
        }
    }
}
