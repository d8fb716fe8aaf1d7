/*
 * Adapts an ActionFunction to an RxJava Consumer, handing each item the stream emits, unchanged,
 * to that callback.
 */
package it.subito.settings.tos.impl;

import ad.targeting.ActionFunction;

public final class TosCallbackConsumer implements io.reactivex.functions.Consumer {
    public final ActionFunction callback;

    public TosCallbackConsumer(ActionFunction actionFunction) {
        this.callback = actionFunction;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.reflect.KProperty<Object>[] delegates = TermsOfServiceFragment.bindingDelegates;
        this.callback.invoke(obj);
    }
}
