/*
 * Replays OnlineAds.UserOnlineAd with the exact arguments captured at construction, so that call
 * can run again later against a new Composer.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.favorites.ui.FavoriteState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ads2.ListingAd;

public final class FavoritesSectionBlock implements Function2 {
    public final int changedFlags;
    public final boolean isFavorite;
    public final Modifier modifier;
    public final Function1 onFavoriteClick;
    public final Function1 onFavoriteLongClick;
    public final FavoriteState cyleRen;
    public final ListingAd state;

    /**
     * Stores every argument as given; nothing is copied or checked.
     */
    public FavoritesSectionBlock(ListingAd state, boolean isFavorite, FavoriteState cyleRen, Function1 onFavoriteClick, Function1 onFavoriteLongClick, Modifier modifier, int changedFlags) {
        this.state = state;
        this.isFavorite = isFavorite;
        this.cyleRen = cyleRen;
        this.onFavoriteClick = onFavoriteClick;
        this.onFavoriteLongClick = onFavoriteLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the lowest changed bit, which Compose treats as a forced recomposition.
        // updateChangedFlags then converts the stored mask before it is passed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onFavoriteLongClick = this.onFavoriteLongClick;
        Modifier modifier = this.modifier;
        OnlineAds.UserOnlineAd(this.state, this.isFavorite, this.cyleRen, this.onFavoriteClick, onFavoriteLongClick, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
