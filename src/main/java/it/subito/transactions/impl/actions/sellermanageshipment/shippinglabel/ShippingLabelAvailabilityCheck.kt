package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import androidx.lifecycle.viewModelScope
import app.mvi.setViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls for the shipping label every five seconds, at most [MAX_RETRY] times, then updates the view state.
 */
internal suspend fun SellerShippingLabelModelImpl.checkShippingLabelAvailability() {
    var retries = 0
    while (true) {
        // The wait comes before each request, so the first check runs after 5 s. Six failed checks
        // take at least 30 s.
        delay(5000)
        val result = addressRepository.getAddresses(transactionId = name)
        if (result.getRight() != null) break

        retries++
        if (retries >= MAX_RETRY) break
    }
    // retries reaches MAX_RETRY only when every check failed. A success on the last check leaves
    // it at 5, so the two flags are always opposite. The state is set on the main thread, as LiveData requires.
    viewModelScope.launch(contextProvider.mainDispatcher) {
        setViewState(
            SellerShippingLabelViewState(
                retries < MAX_RETRY,
                retries == MAX_RETRY
            )
        )
    }
}

private const val MAX_RETRY = 6
