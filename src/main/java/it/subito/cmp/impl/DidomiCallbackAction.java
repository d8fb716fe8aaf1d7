package it.subito.cmp.impl;

import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Callback handed to the Didomi SDK. call() forwards the captured value, continuation and listener
 * to waitForVendorConsent, and a DidomiNotReadyException from that call propagates to the SDK.
 */
final class DidomiCallbackAction implements DidomiCallable {
    final CmpConsentStatusProviderImpl provider;
    final String value;
    final CancellableContinuation continuation;
    final ConsentChangedListener listener;

    DidomiCallbackAction(CmpConsentStatusProviderImpl cmpConsentStatusProviderImpl, String value, CancellableContinuation continuation, ConsentChangedListener consentChangedListener) {
        this.provider = cmpConsentStatusProviderImpl;
        this.value = value;
        this.continuation = continuation;
        this.listener = consentChangedListener;
    }

    @Override // io.didomi.sdk.functionalinterfaces.DidomiCallable
    public final void call() throws DidomiNotReadyException {
        this.provider.waitForVendorConsent(this.value, this.continuation, this.listener);
    }
}
