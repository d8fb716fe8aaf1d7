/*
 * Builds a TransactionsTYPPresenter for the fragment from the component's tracker, the value from
 * createHoustomizelyTracker, and the integration scope of the hosting activity.
 */
package app.injection

import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.typ.TransactionsTYPFragment
import it.subito.transactions.impl.actions.typ.TransactionsTYPPresenter

internal class TransactionsTYPFragmentInjector(
    private val component: AppComponent,
    private val fragment: TransactionsTYPFragment
) : AndroidInjector<Any?> {

    override fun inject(arg: Any?) {
        val instance = arg as TransactionsTYPFragment
        val tracker = AppComponent.trackerProvider(component)
            .get()
        val featureToggles = AppComponent.createHoustomizelyTracker(component)
        // The fragment must be attached and hosted by a TrxActivity. requireActivity throws
        // IllegalStateException otherwise, and the cast throws ClassCastException for any other
        // activity.
        val activity = fragment.requireActivity()
        val integrationScope = (activity as TrxActivity).integrationScope
        Preconditions2.checkNotNull(integrationScope)
        instance.presenter = TransactionsTYPPresenter(
            tracker,
            featureToggles,
            fragment, integrationScope
        )
    }
}
