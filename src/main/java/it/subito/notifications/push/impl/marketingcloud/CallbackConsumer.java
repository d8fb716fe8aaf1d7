/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer that hands each emitted item to
 * the stored callback, either directly or through a DelegatingFunction1 cast, depending on
 * eventKind.
 */
package it.subito.notifications.push.impl.marketingcloud;

import app.ui.delegates.DelegatingFunction1;
import kotlin.jvm.functions.Function1;

public final class CallbackConsumer implements io.reactivex.functions.Consumer {

    public final Function1 callback;
    public final int eventKind;

    public CallbackConsumer(Function1 callback, int eventKind) {
        this.eventKind = eventKind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (eventKind){
            case 0:
                callback.invoke(obj);
                break;
            // Any kind other than 0 needs a DelegatingFunction1 callback, or the cast throws
            // ClassCastException when accept runs.
            case 1:
                ((DelegatingFunction1)callback).invoke(obj);
                break;
            default:
                ((DelegatingFunction1)callback).invoke(obj);
        }
    }
}
