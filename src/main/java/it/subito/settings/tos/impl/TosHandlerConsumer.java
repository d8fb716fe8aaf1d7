/*
 * Adapts a DelegatingHandler to an RxJava Consumer: each item emitted on the stream is handed,
 * unchanged, to the handler's invoke.
 */
package it.subito.settings.tos.impl;

import ad.targeting.DelegatingHandler;

public final class TosHandlerConsumer implements io.reactivex.functions.Consumer {
    public final DelegatingHandler callback;

    public TosHandlerConsumer(DelegatingHandler delegatingHandler) {
        this.callback = delegatingHandler;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.reflect.KProperty<Object>[] delegates = TermsOfServiceFragment.bindingDelegates;
        this.callback.invoke(obj);
    }
}
