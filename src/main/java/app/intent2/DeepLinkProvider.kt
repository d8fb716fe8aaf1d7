package app.intent2

import android.app.Activity
import inject.BindingFactory
import app.address.FragmentProvider
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment
import it.subito.listing.ui.SearchResultsFragment

class DeepLinkProvider(
    private val _fragment: FragmentProvider<*>,
    val kind: Int,
) : BindingFactory {

    /**
     * Kinds 0 and 1 return null when the extra or argument is absent. The else branch casts the
     * host activity to RenbeToActivity and throws if it is another type.
     */
    override fun get(): Any? = when (kind) {
        0 -> {
            val activity: Activity = _fragment.get() as Activity
            activity.intent.getStringExtra("key_email")
        }

        1 -> {
            val fragment: SearchResultsFragment = _fragment.get() as SearchResultsFragment
            fragment.requireArguments().getString("deep_link_url")
        }

        else -> {
            val fragment: QuasaRenPromoteFragment = _fragment.get() as QuasaRenPromoteFragment
            (fragment.requireActivity() as RenbeToActivity).getModel()
        }
    }
}
