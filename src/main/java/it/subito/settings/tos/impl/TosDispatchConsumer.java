/*
 * RxJava Consumer that forwards each item to a Kotlin function given at construction. The kind
 * field chooses the cast: 0 means DispatchingFunction and any other value means
 * NavFadeInMixedLambda. The delegate's real type must match kind, or the cast throws
 * ClassCastException.
 */
package it.subito.settings.tos.impl;

import app.complaint.navigation.NavFadeInMixedLambda;
import it.subito.adv.impl.banners.admanager.DispatchingFunction;
import kotlin.jvm.functions.Function1;

public final class TosDispatchConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Function1 delegate;

    public TosDispatchConsumer(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((DispatchingFunction) this.delegate).invoke(obj);
                return;
            default:
                ((NavFadeInMixedLambda) this.delegate).invoke(obj);
                return;
        }
    }
}
