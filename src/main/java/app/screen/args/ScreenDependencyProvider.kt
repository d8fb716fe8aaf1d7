/*
 * A Dagger factory that, by integer id, either reads a value from the component the wrapped
 * provider yields or builds a toggle or contract object around that component. get casts the
 * provider's result to whatever the id's branch expects, so a mismatched pairing throws
 * ClassCastException. Ids 2 and above construct a new object on every call, and both toggles are
 * built on NoOpToggleProvider.
 */
package app.screen.args

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import android.app.Activity
import androidx.fragment.app.Fragment
import app.di.fragments.SavedSectionsFactory
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteConfigStringReader
import feature.toggles.RemoteToggleProvider
import it.subito.adingallery.impl.GalleryActivity
import it.subito.twofactorauthenticator.impl.ExternalIntentFactory
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContract
import toggles.listing.GeoBoostToggle
import transactions.toggles.TransactionsSurveyIdentifierToggle

// The id selects which dependency this provider creates.
public class ScreenDependencyProvider : Factory<Any> {
    public val id: Int
    private val provider: Provider<*>

    public constructor(id: Int, delegate: Factory<*>, provider: Provider<*>) {
        this.id = id
        this.provider = provider
    }

    /**
     * Assigning a Factory to the Provider field compiles because Factory is a subtype of Provider.
     */
    public constructor(provider: Factory<*>, id: Int) {
        this.id = id
        this.provider = provider
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                val activity: Activity = provider.get() as GalleryActivity
                // Without the limit extra the result is 0, and it is returned boxed as Any.
                activity.intent.getIntExtra("arg.photo.limit", 0)
            }

            1 -> {
                val factory = provider.get() as SavedSectionsFactory
                val fragment: Fragment = factory.getThirdTab()
                // Throws NullPointerException with a Dagger message if the sections factory
                // returns no third tab.
                Preconditions.checkNotNullFromProvides(fragment)
                fragment
            }

            2 ->
                TransactionsSurveyIdentifierToggle(NoOpToggleProvider, provider.get() as RemoteConfigStringReader)

            3 ->
                TwoFactorAuthenticatorContract(provider.get() as ExternalIntentFactory)

            else ->
                GeoBoostToggle(NoOpToggleProvider, provider.get() as RemoteToggleProvider)
        }
    }
}
