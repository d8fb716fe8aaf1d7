/*
 * Holds the collaborators for the box info model and builds a box info view bound to an
 * activity-scoped model for one ad.
 */
package it.subito.boxinfo.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import it.subito.addetail.impl.usecase.GetShippingCostsUseCaseImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import app.mvi.MviBinder
import shipping.proximity.ShippingCostFormatter
import toggles.addetail.ShippingVisibilityToggle
import toggles.addetail.TransactionsAllowedCategoriesToggle
import vertical.VerticalInteractor

class BoxInfoViewFactory(
    private val activity: AppCompatActivity,
    internal val getShippingCostsUseCase: GetShippingCostsUseCaseImpl,
    internal val shippingVisibilityToggle: ShippingVisibilityToggle,
    internal val shippingCostFormatter: ShippingCostFormatter,
    internal val transactionsAllowedCategories: TransactionsAllowedCategoriesToggle,
    internal val transactionsRouter: TransactionsRouterImpl,
    internal val verticalInteractor: VerticalInteractor,
    internal val resourcesProvider: AppResourcesProvider
) {
    fun createBoxInfoView(ad: Ad, shippingCostsEnabled: Boolean): BoxInfoViewImpl {
        val factory = BoxInfoModelFactory(this, ad, shippingCostsEnabled)
        // ViewModelProvider scopes the model to the activity, so the factory runs only when no
        // BoxInfoModelImpl exists there yet. Later calls reuse the first model along with its ad
        // and flag.
        val impl = ViewModelProvider(activity, factory)[BoxInfoModelImpl::class.java]
        return BoxInfoViewImpl(activity).also {
            // The view is returned only after MviBinder.bind has been given the view, the model
            // and the activity.
            MviBinder.bind(it, impl, activity)
        }
    }
}
