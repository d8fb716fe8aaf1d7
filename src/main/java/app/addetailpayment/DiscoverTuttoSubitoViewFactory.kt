/*
 * Joins the block's view to its model. The model comes from a ViewModelProvider over the activity
 * and gets the links toggle, and MviBinder binds it to a new view, with the activity passed along.
 */
package app.addetailpayment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.mvi.MviBinder
import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoModelImpl
import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewImpl
import transactions.toggles.TransactionsLinksToggle

/** Builds the "discover TuttoSubito" block: a new view bound to its model, kept by the activity. */
class DiscoverTuttoSubitoViewFactory(
    private val activity: AppCompatActivity,
    private val transactionsLinksToggle: TransactionsLinksToggle,
) {
    fun createView(): DiscoverTuttoSubitoViewImpl {
        // The model is keyed only by its class, so later calls in the same activity reuse the
        // first model, and its toggle, without running the initializer again.
        val model = ViewModelProvider(
            activity,
            viewModelFactory { initializer { DiscoverTuttoSubitoModelImpl(transactionsLinksToggle) } },
        )[DiscoverTuttoSubitoModelImpl::class.java]
        return DiscoverTuttoSubitoViewImpl(activity).also { MviBinder.bind(it, model, activity) }
    }
}
