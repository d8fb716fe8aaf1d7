/*
 * Builds the payment methods view and binds it to its model. createView wraps this object's
 * router, resources provider and toggle, plus proEnabled, in a model factory. It then fetches the
 * model scoped to the activity and binds view, model and activity through MviBinder.
 */
package garnelio

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.mvi.MviBinder
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsModelImpl
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsViewImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import toggles.addetail.AdDetailBoxInfoEnabledToggle

class GarneLioMethodsViewFactory(
    private val activity: AppCompatActivity,
    internal val transactionsRouter: TransactionsRouterImpl,
    internal val resourcesProvider: AppResourcesProvider,
    internal val boxInfoEnabledToggle: AdDetailBoxInfoEnabledToggle,
) {
    fun createView(proEnabled: Boolean): GarneLioMethodsViewImpl {
        val modelFactory = GarneLioMethodsModelFactory(
            creator = this,
            proEnabled = proEnabled,
        )

        // Scoped to the activity, so a later call reuses the existing model and its proEnabled
        // value is ignored.
        val model = ViewModelProvider(activity, modelFactory)[GarneLioMethodsModelImpl::class.java]

        return GarneLioMethodsViewImpl(activity).also {
            MviBinder.bind(it, model, activity)
        }
    }
}
