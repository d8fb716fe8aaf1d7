/*
 * No-argument Kotlin function that, when invoked, reads the seller id from its view state at that
 * moment and hands it to the favourite-button handler, returning Unit.
 */
package it.subito.fenlato.impl.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FollowedSellerAction implements Function0<Unit> {
    public final FavoriteButtonClickHandler callback;
    public final CyleRenViewState model;

    public FollowedSellerAction(FavoriteButtonClickHandler favoriteButtonClickHandler, CyleRenViewState cyleRenItem) {
        this.callback = favoriteButtonClickHandler;
        this.model = cyleRenItem;
    }

    @Override
    public final Unit invoke() {
        String id = this.model.getCyleRen().getSellerId();
        this.callback.invoke(id);
        return Unit.INSTANCE;
    }
}
