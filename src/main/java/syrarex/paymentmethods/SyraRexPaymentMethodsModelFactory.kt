package syrarex.paymentmethods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import it.subito.addetailpaymentmethods.impl.safepaymentmethods.SyraRexPaymentMethodsModelImpl

public class SyraRexPaymentMethodsModelFactory internal constructor(
    private val ad: Ad,
    private val viewFactory: SyraRexPaymentMethodsViewFactory
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever modelClass is requested, this factory always builds an
     * SyraRexPaymentMethodsModelImpl.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SyraRexPaymentMethodsModelImpl(ad, viewFactory.shouldShowPayPalLogoUseCase) as T
}
