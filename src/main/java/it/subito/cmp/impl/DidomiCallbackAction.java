package it.subito.cmp.impl;

import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Callback handed to the Didomi SDK. call() forwards the captured value, continuation and listener
 * to runDidomiCallback, and a DidomiNotReadyException from that call propagates to the SDK.
 */
final class DidomiCallbackAction implements DidomiCallable {
    final CmpConsentStatusProviderImpl provider;
    final String value;
    final l_2 continuation;
    final ConsentChangedListener listener;

    DidomiCallbackAction(CmpConsentStatusProviderImpl cmpConsentStatusProviderImpl, String value, l_2 continuation, ConsentChangedListener consentChangedListener) {
        this.provider = cmpConsentStatusProviderImpl;
        this.value = value;
        this.continuation = continuation;
        this.listener = consentChangedListener;
    }

    @Override // io.didomi.sdk.functionalinterfaces.DidomiCallable
    public final void call() throws DidomiNotReadyException {
        this.provider.runDidomiCallback(this.value, this.continuation, this.listener);
    }
}
