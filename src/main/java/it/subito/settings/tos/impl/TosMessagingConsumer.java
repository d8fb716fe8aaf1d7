/*
 * RxJava Consumer around a MessagingFunctionAdapter. Its accept passes every emitted item straight
 * to the adapter's invoke, and accept has no try, so an exception from the adapter propagates out
 * of accept.
 */
package it.subito.settings.tos.impl;

import it.subito.zalroren.impl.messaging.MessagingFunctionAdapter;

public final class TosMessagingConsumer implements io.reactivex.functions.Consumer {
    public final MessagingFunctionAdapter callback;

    public TosMessagingConsumer(MessagingFunctionAdapter messagingFunctionAdapter) {
        this.callback = messagingFunctionAdapter;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.reflect.KProperty<Object>[] delegates = TermsOfServiceFragment.bindingDelegates;
        this.callback.invoke(obj);
    }
}
