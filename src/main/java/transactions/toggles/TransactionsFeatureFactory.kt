/*
 * Builds one of several bindings on demand, chosen by an integer kind fixed at construction: kind
 * 0 yields a purchase price range toggle, kind 1 a filters order override toggle, and any other
 * kind the first tab fragment from saved sections. Each get() constructs a new toggle for kinds 0
 * and 1, casting the single stored provider to the type that branch needs.
 */
package transactions.toggles

import androidx.fragment.app.Fragment
import app.badge.SectionFragmentProvider
import app.di.fragments.SavedSectionsFactory
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteConfigStringReader
import feature.toggles.RemoteToggleProvider
import toggles.listing.FiltersOrderOverrideConfigToggle

/**
 * Switching provider: [kind] selects the binding built by [get].
 */
class TransactionsFeatureFactory private constructor(
    @JvmField val kind: Int,
    private val provider: javax.inject.Provider<*>
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        // The cast in each branch assumes the provider matches the kind; a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val overrideProvider = NoOpToggleProvider
                // The remote provider must be a RemoteConfigStringReader here because
                // TransactionsPurchasePriceRangeToggle is a StringToggle.
                val remoteProvider = provider.get() as RemoteConfigStringReader
                return TransactionsPurchasePriceRangeToggle(
                    overrideProvider,
                    remoteProvider,
                )
            }
            1 -> {
                val overrideProvider = NoOpToggleProvider
                val remoteProvider = provider.get() as RemoteToggleProvider
                return FiltersOrderOverrideConfigToggle(
                    overrideProvider,
                    remoteProvider,
                )
            }
            else -> {
                // The provider itself is cast to SavedSectionsFactory, and its get() yields the
                // SectionFragmentProvider whose first tab is returned.
                val sectionFragmentProvider: SectionFragmentProvider = (provider as SavedSectionsFactory).get()
                val firstSection: Fragment = sectionFragmentProvider.getFirstTab()
                // Dagger's check throws NullPointerException if the provided fragment is null.
                dagger.internal.Preconditions.checkNotNullFromProvides(firstSection)
                return firstSection
            }
        }
    }

    /**
     * The componentProvider argument is accepted but not stored; only kind and provider are kept.
     */
    constructor(kind: Int, componentProvider: dagger.internal.Factory<*>, provider: javax.inject.Provider<*>) : this(kind, provider)

    /**
     * Kind 2 is fixed here, so get() takes the else branch and returns the first section fragment.
     */
    constructor(savedSections: SavedSectionsFactory) : this(2, savedSections)
}
