/*
 * Passes each ServicePoint delivered to this observer on to the fragment's presenter as a
 * successful service point update.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import androidx.lifecycle.Observer
import it.subito.transactions.api.common.domain.ServicePoint

internal class ServicePointObserver(private val fragment: CyviRelFragment) :
    Observer<ServicePoint> {
    override fun onChanged(point: ServicePoint) {
        fragment.presenter.servicePointUpdateSucceeded(point)
    }
}
