/*
 * Replays UserProfileContentKt.UserProfileContent with the state, ten callbacks and modifier
 * captured at construction, so that call can run again against a new Composer. Two changed masks
 * are kept because the callee takes two, and each one is converted separately before the call.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.userprofile.impl.UserProfileViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileHeaderBlock implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final Function0 onAdsClick;
    public final Function0 onBackClick;
    public final Function0 onDealsClick;
    public final Function0 onFavoriteClick;
    public final Function1 onEditClick;
    public final Function0 onProtectionClick;
    public final Function0 onReviewsClick;
    public final Function1 onShareClick;
    public final Function0 onTrackClick;
    public final Function0 onRetryClick;
    public final Modifier modifier;
    public final UserProfileViewState state;

    public ProfileHeaderBlock(UserProfileViewState state, Function1 onEditClick, Function0 onBackClick, Function1 onShareClick, Function0 onReviewsClick, Function0 onDealsClick, Function0 onProtectionClick, Function0 onFavoriteClick, Function0 onAdsClick, Function0 onTrackClick, Function0 onRetryClick, Modifier modifier, int changedFlags, int changedFlags2) {
        this.state = state;
        this.onEditClick = onEditClick;
        this.onBackClick = onBackClick;
        this.onShareClick = onShareClick;
        this.onReviewsClick = onReviewsClick;
        this.onDealsClick = onDealsClick;
        this.onProtectionClick = onProtectionClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onAdsClick = onAdsClick;
        this.onTrackClick = onTrackClick;
        this.onRetryClick = onRetryClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask has its low bit set to force recomposition; the second is converted
        // as it stands.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Function0 onRetryClick = this.onRetryClick;
        Modifier modifier = this.modifier;
        // The arguments keep the constructor's order, and UserProfileContentLambda fills these
        // same slots by position, so a change to the callee's signature has to be made in all
        // three places.
        UserProfileContentKt.UserProfileContent(this.state, this.onEditClick, this.onBackClick, this.onShareClick, this.onReviewsClick, this.onDealsClick, this.onProtectionClick, this.onFavoriteClick, this.onAdsClick, this.onTrackClick, onRetryClick, modifier, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
