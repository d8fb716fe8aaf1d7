package it.subito.cmp.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Deferred init step. When invoked, it passes the stored continuation and listener to the
 * provider's removeListenerAndResume and returns Unit.
 */
final class InitAction implements Function0 {
    final CmpConsentStatusProviderImpl provider;
    final CancellableContinuation continuation;
    final ConsentChangedListener listener;

    InitAction(CmpConsentStatusProviderImpl cmpConsentStatusProviderImpl, CancellableContinuation continuation, ConsentChangedListener consentChangedListener) {
        this.provider = cmpConsentStatusProviderImpl;
        this.continuation = continuation;
        this.listener = consentChangedListener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.provider.removeListenerAndResume(this.continuation, this.listener);
        return Unit.INSTANCE;
    }
}
