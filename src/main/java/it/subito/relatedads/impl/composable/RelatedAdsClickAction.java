/*
 * Zero-argument callback that hands one captured ad to a captured one-argument function when
 * invoked, for places that expect a plain no-argument action.
 */
package it.subito.relatedads.impl.composable;

import ads2.Ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class RelatedAdsClickAction implements Function0 {
    final Function1<Ad, Unit> callback;
    final Ad item;

    RelatedAdsClickAction(Function1<? super Ad, Unit> function1, Ad ad) {
        this.callback = (Function1<Ad, Unit>) function1;
        this.item = ad;
    }

    @Override
    public final Object invoke() {
        Function1<Ad, Unit> function1 = this.callback;
        // A null callback makes the click a no-op, and Unit is returned either way.
        if (function1 != null) {
            function1.invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
