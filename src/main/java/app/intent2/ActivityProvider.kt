/*
 * Serves one of three bindings chosen by kind from the object the fragment provider returns: kind
 * 0 reads the authentication source from an activity's intent, kind 1 returns the host activity of
 * a SearchResultsFragment, and any other kind returns the QuasaRenOneFragment itself. Each branch
 * casts the provided object, so a kind paired with the wrong host type throws ClassCastException.
 */
package app.intent2

import android.app.Activity
import android.os.Build
import inject.BindingFactory
import app.address.FragmentProvider
import inject.NullChecks
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
import it.subito.listing.ui.SearchResultsFragment
import it.subito.login.api.AuthenticationSource

class ActivityProvider(
    private val _fragment: FragmentProvider<*>,
    val kind: Int,
) : BindingFactory {

    override fun get(): Any? = when (kind) {
        0 -> {
            val activity: Activity = _fragment.get() as Activity
            getAuthenticationSource(activity)
        }

        1 -> {
            val fragment: SearchResultsFragment = _fragment.get() as SearchResultsFragment
            val activity: Activity = fragment.requireActivity()
            NullChecks.checkProvided(activity)
            activity
        }

        else -> {
            val fragment: QuasaRenOneFragment = _fragment.get() as QuasaRenOneFragment
            NullChecks.checkProvided(fragment)
            fragment
        }
    }

    companion object {
        @JvmStatic
        fun getAuthenticationSource(activity: Activity): AuthenticationSource {
            // A missing extra, or one of another type, falls back to AuthenticationSource.DEFAULT
            // rather than failing.
            val source = (
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.intent.getAuthenticationSource()
                } else {
                    activity.intent.getSerializableExtra("key_authentication_source") as? AuthenticationSource
                }
                ) ?: AuthenticationSource.DEFAULT
            NullChecks.checkProvided(source)
            return source
        }
    }
}
