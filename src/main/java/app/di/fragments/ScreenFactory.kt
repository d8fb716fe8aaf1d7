/*
 * Serves five bindings through one get(), picked by the selector passed to either constructor.
 * Selector 0 returns the second tab fragment from a SectionFragmentProvider. Selectors 1 and 4
 * build transactions-link and fashion-size-filter toggles from a remote toggle provider plus
 * NoOpToggleProvider. Selector 2 reads the "selectedValue" string from a bottom sheet's arguments,
 * and selector 3 hands back a Contract cast to BadgeCounterSource. Any value other than 0 to 3
 * takes the fashion toggle branch, and every branch casts what the single source provider yields,
 * so that provider must match its selector.
 */
package app.di.fragments

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import androidx.fragment.app.Fragment
import app.badge.SectionFragmentProvider
import badge.counter.BadgeCounterSource
import contracts.Contract
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import toggles.listing.FashionSizeFilterToggle
import transactions.toggles.TransactionsLinksToggle

class ScreenFactory : Factory<Any?> {

    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val source: javax.inject.Provider<*>

    constructor(providerInt: Int, module: javax.inject.Provider<*>, source: javax.inject.Provider<*>) {
        this.providerInt = providerInt
        this.source = source
    }

    constructor(source: Factory<*>, providerInt: Int) {
        this.providerInt = providerInt
        this.source = source
    }

    override fun get(): Any? {
        when (providerInt) {
            0 -> {
                val factory = source.get() as SectionFragmentProvider
                val fragment: Fragment = factory.getSecondTab()
                // checkNotNullFromProvides throws NullPointerException if getSecondTab() returned
                // null, so a missing tab fails here instead of inside a caller.
                Preconditions.checkNotNullFromProvides(fragment)
                return fragment
            }
            1 -> {
                val inAppRouter = NoOpToggleProvider
                // source is cast to dagger.internal.Provider before get(), so an object that is
                // not that kind of provider throws ClassCastException here.
                val remoteToggleProvider = (source as Provider<*>).get() as RemoteToggleProvider
                return TransactionsLinksToggle(inAppRouter, remoteToggleProvider)
            }
            2 -> {
                val fragment: Fragment = (source as Provider<*>).get() as SingleSelectionBottomSheetDialogFragmentImpl
                // getString returns null when the key is absent, which is why get() is declared
                // Any?. requireArguments() throws when there is no bundle at all.
                return fragment.requireArguments().getString("selectedValue")
            }
            3 -> {
                val badgeManager = source.get() as Contract
                // No new object is made: the same instance is returned, so the Contract
                // implementation must also implement BadgeCounterSource.
                return badgeManager as BadgeCounterSource
            }
            else -> {
                // FashionSizeFilterToggle takes the remote provider first and NoOpToggleProvider
                // second, the reverse of TransactionsLinksToggle above.
                val inAppRouter = NoOpToggleProvider
                val remoteToggleProvider = source.get() as BooleanRemoteToggleProvider
                return FashionSizeFilterToggle(remoteToggleProvider, inAppRouter)
            }
        }
    }
}
