/*
 * Builds the PayPal message view for an ad. It gets the model through a ViewModelProvider scoped
 * to the activity, then binds the view and model with the activity as lifecycle owner. The
 * internal fields are the dependencies that AdEvmeRioModelFactory reads when it creates the model.
 */
package it.subito.evmerio.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import app.mvi.MviBinder
import vertical.VerticalInteractor
import it.subito.evmerio.impl.usecase.PayPalCommunicationFormatterUseCaseImpl
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl

class AdEvmeRioViewFactory(
    private val activity: AppCompatActivity,
    internal val contextProvider: DispatcherProvider,
    internal val payPalCommunicationFormatter: PayPalCommunicationFormatterUseCaseImpl,
    internal val transactionsRouter: TransactionsRouterImpl,
    internal val verticalInteractor: VerticalInteractor,
) {

    fun createView(ad: Ad): AdEvmeRioViewImpl {
        val factory = AdEvmeRioModelFactory(
            ad = ad,
            component = this,
        )
        // The model is keyed by class within the activity. A later call in the same activity
        // returns the existing model with its first ad, and does not create one for the new ad.
        val viewModel =
            ViewModelProvider(activity, factory).get(AdEvmeRioModelImpl::class.java)
        return AdEvmeRioViewImpl(activity).also { view ->
            MviBinder.bind(
                view = view,
                model = viewModel,
                lifecycleOwner = activity,
            )
        }
    }
}
