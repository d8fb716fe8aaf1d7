/*
 * Bundles one of three click handlers into a single no-argument function. The constructor stores a
 * callback, an item and an integer kind. invoke() casts the callback and item to the types that
 * kind implies, calls the callback and returns Unit.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import app.lazy.LazyBase;

import it.subito.makeprooffer.impl.ui.offer.OfferModelViewIntent;
import it.subito.makeprooffer.impl.ui.offer.OfferViewModel;

import ads.labels.FilterOptionFiltersRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements Function0 {
    /**
     * Kind 0 passes a FilterOptionFiltersRowItem, kind 1 runs a no-argument callback and then
     * closes an OfferViewModel, and every other value passes a String.
     */
    public final int kind;
    public final LazyBase callback;
    public final Object item;
    public ClickDispatcher(LazyBase expand, Object viewModel, int kind) {
        this.kind = kind;
        this.callback = expand;
        this.item = viewModel;
    }

    @Override
    public Object invoke() {
        // kind selects how the captured callback is invoked with the captured item
        switch (kind) {
            case 0:
                ((Function1<? super FilterOptionFiltersRowItem, Unit>)callback)
                        .invoke(((FilterOptionFiltersRowItem)item));
                break;
            // The callback runs before the Close intent is emitted, so its effects happen before
            // the view model sees the close.
            case 1:
                ((Function0<Unit>) callback).invoke();
                ((OfferViewModel) item).emitIntent(
                        OfferModelViewIntent.Close.INSTANCE
                );
                break;
            // Any kind other than 0 or 1, for example 2 or -1, lands here and hands the item over
            // as a String.
            default:
                ((Function1<? super String, Unit>) callback)
                        .invoke(((String)item));
                break;
        }
        return Unit.INSTANCE;
    }
}
