/*
 * Replays UserProfileContentKt.ScrollableContentWithChangedFlags with the state, modifier, mask
 * and callbacks captured at construction, and returns the callee's result. Callbacks are stored as
 * given and read only when invoke runs, so every replay uses the same instances.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.userprofile.impl.UserProfileViewState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileContentBlock implements Function2 {
    public final int changedFlags;
    public final Function0 onAdsClick;
    public final Function0 onBackClick;
    public final Function0 onDealsClick;
    public final Function0 onFavoriteClick;
    public final Function1 onEditClick;
    public final Function0 onProtectionClick;
    public final Function0 onReviewsClick;
    public final Function1 onShareClick;
    public final Modifier modifier;
    public final UserProfileViewState state;

    /**
     * The order here differs from the callee's. There, the changed mask and the composer come
     * first, and the six Function0 callbacks are passed before onEditClick and onShareClick.
     */
    public ProfileContentBlock(UserProfileViewState state, Function1 onEditClick, Function0 onBackClick, Function1 onShareClick, Function0 onReviewsClick, Function0 onDealsClick, Function0 onProtectionClick, Function0 onFavoriteClick, Function0 onAdsClick, Modifier modifier, int changedFlags) {
        this.state = state;
        this.onEditClick = onEditClick;
        this.onBackClick = onBackClick;
        this.onShareClick = onShareClick;
        this.onReviewsClick = onReviewsClick;
        this.onDealsClick = onDealsClick;
        this.onProtectionClick = onProtectionClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onAdsClick = onAdsClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier modifier = this.modifier;
        // The mask is passed on unchanged, without the low bit and updateChangedFlags step that
        // ProfileHeaderBlock applies.
        int changedFlags = this.changedFlags;
        UserProfileViewState state = this.state;
        Function1 onEditClick = this.onEditClick;
        Function0 onBackClick = this.onBackClick;
        Function1 onShareClick = this.onShareClick;
        Function0 onReviewsClick = this.onReviewsClick;
        Function0 onDealsClick = this.onDealsClick;
        Function0 onProtectionClick = this.onProtectionClick;
        Function0 onFavoriteClick = this.onFavoriteClick;
        Function0 onAdsClick = this.onAdsClick;
        // All eleven values are matched by position. Because six of them share the Function0 type,
        // reordering them would still compile yet send clicks to a different handler.
        return UserProfileContentKt.ScrollableContentWithChangedFlags(changedFlags, composer, modifier, state, onBackClick, onReviewsClick, onDealsClick, onProtectionClick, onFavoriteClick, onAdsClick, onEditClick, onShareClick);
    }
}
