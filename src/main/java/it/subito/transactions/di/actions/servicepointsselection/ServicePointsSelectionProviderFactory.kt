/*
 * Provides one of two values from the fragment that source yields, chosen by kind: the integration
 * state of the hosting TrxActivity, or the non-empty ad id argument of a delete-reasons dialog.
 * Each get call reads it again from the fragment.
 */
package it.subito.transactions.di.actions.servicepointsselection

import dagger.internal.Factory
import dagger.internal.Preconditions
import androidx.fragment.app.Fragment
import app.ui3.getArgumentOrDefault
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment

/**
 * Provider switching on [kind]: `0` provides the integration scope of the [TrxActivity]
 * hosting a [ServicePointsSelectionFragment], any other value the ad id passed to a
 * [DeleteReasonsDialogFragment].
 */
class ServicePointsSelectionProviderFactory(
    private val source: dagger.internal.Provider<*>,
    @JvmField val kind: Int
) : Factory<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if source yields another fragment type, and
                // requireActivity throws if the fragment is detached, so get needs the fragment
                // attached to a TrxActivity.
                val fragment: Fragment = source.get() as ServicePointsSelectionFragment
                val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
                Preconditions.checkNotNullFromProvides(integrationScope)
                integrationScope
            }
            else -> {
                val fragment = source.get() as DeleteReasonsDialogFragment
                // The empty default makes a missing argument and an empty one fail alike, since
                // both reach the throw below.
                val adId = fragment.getArgumentOrDefault<String>("ad_id_deleted", "")
                if (adId.isNullOrEmpty()) {
                    throw IllegalStateException(
                        "DeleteReasonsDialogFragment was started without AD_ID_DELETED"
                    )
                }
                adId
            }
        }
    }
}
