/*
 * RxJava Consumer that forwards each emitted item, unchanged, to a one-argument Kotlin function
 * and discards that function's return value.
 */
package it.subito.settings.tos.impl;

import kotlin.jvm.functions.Function1;

public final class TosResultConsumer implements io.reactivex.functions.Consumer {
    public final Function1 callback;

    public TosResultConsumer(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.reflect.KProperty<Object>[] delegates = TermsOfServiceFragment.bindingDelegates;
        this.callback.invoke(obj);
    }
}
