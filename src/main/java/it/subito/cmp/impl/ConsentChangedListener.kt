/*
 * Didomi event listener bound to one vendor id and one pending continuation. Each consent change
 * is forwarded to the provider, which decides whether to resume the continuation and unregister
 * this listener.
 */
package it.subito.cmp.impl

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import kotlinx.coroutines.CancellableContinuation

class ConsentChangedListener(
    private val cmpConsentStatusProviderImpl: CmpConsentStatusProviderImpl,
    private val vendorId: String,
    private val continuation: CancellableContinuation<Boolean>
) : EventListener() {

    override fun consentChanged(event: ConsentChangedEvent) {
        super.consentChanged(event)
        cmpConsentStatusProviderImpl.onVendorConsentChanged(
            vendorId = vendorId,
            continuation = continuation,
            eventListener = this
        )
    }
}
