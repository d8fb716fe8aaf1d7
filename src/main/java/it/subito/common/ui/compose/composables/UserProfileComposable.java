/*
 * Replays one of two user-profile composables depending on kind, which the chosen constructor
 * fixes. Kind 0 sends two Strings and a Function1 to bannerContentWithFlags. Kind 1 sends a
 * SellerScoreState and a ReviewSectionState with a Function0 to UserProfileHeaderKt.updateRating.
 * Both branches pass the stored mask unmodified and return the helper's result.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.userprofile.impl.ReviewSectionState;
import it.subito.userprofile.impl.SellerScoreState;
import it.subito.userprofile.impl.ui.UserProfileHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserProfileComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * first is the title String for kind 0 and the SellerScoreState for kind 1. second and
     * callback pair with kind in the same way.
     */
    public final Object first;
    public final Object second;
    public final Object callback;
    public final int changed;

    /**
     * changed is the first parameter here but the last one in the kind 1 constructor.
     */
    public UserProfileComposable(int changed, Modifier modifier, String title, String subtitle, Function1 onClick) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = title;
        this.second = subtitle;
        this.callback = onClick;
        this.changed = changed;
    }

    public UserProfileComposable(SellerScoreState sellerScoreState, ReviewSectionState reviewSectionState, Function0 onClick, Modifier modifier, int changed) {
        this.kind = 1;
        this.first = sellerScoreState;
        this.second = reviewSectionState;
        this.callback = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts in each branch depend on the constructor having set kind to match the stored
        // types. Contents of the wrong type would throw ClassCastException.
        switch (kind) {
            case 0: {
                // The Integer in obj2 is unboxed only for its type and then discarded.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Function1 onClick = (Function1) callback;
                return CactusPromoBannerKt.bannerContentWithFlags(changed, composer, modifier, (String) first, (String) second, onClick);
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return UserProfileHeaderKt.updateRating(changed, composer2, modifier, (SellerScoreState) first, (ReviewSectionState) second, (Function0) callback);
            }
        }
    }
}
