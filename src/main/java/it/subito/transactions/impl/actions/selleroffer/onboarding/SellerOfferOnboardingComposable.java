/*
 * Restart lambda that re-invokes one of three composables with captured arguments: variant 0 runs
 * the onboarding scaffold, 1 the two-factor content, and any other value the user avatar. The
 * Object fields hold arguments whose type depends on the variant, and each branch casts them, so a
 * mismatched pair fails with ClassCastException when invoked.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContentKt;
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorViewState;

import it.subito.userprofile.impl.ProfilePictureState;
import it.subito.userprofile.impl.ui.UserProfileAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared recompose lambda; $variant selects which composable is restarted.
public final class SellerOfferOnboardingComposable implements Function2<Composer, Integer, Object> {
    public final int $variant;
    public final Object $secondary;
    public final Object $primary;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Fixes variant 1: secondary holds the view state and primary the callback.
     */
    public SellerOfferOnboardingComposable(TwoFactorAuthenticatorViewState state, Function0 function0, Modifier modifier, int changed) {
        this.$variant = 1;
        this.$secondary = state;
        this.$primary = function0;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    /**
     * General form, where the caller must pair the variant with matching primary and secondary
     * types.
     */
    public SellerOfferOnboardingComposable(Object primary, Object secondary, Modifier modifier, int changed, int variant) {
        this.$variant = variant;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Composer composer, Integer num) {
        num.intValue();
        switch (this.$variant) {
            case 0: {
                // ORs 1 into the captured flags and passes them through updateChangedFlags before
                // the restart; the variant 1 branch instead passes $$changed as captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = (Function0) this.$secondary;
                SellerOfferOnboardingScaffoldKt.SellerOfferOnboardingScaffold(updateChangedFlags, composer, this.$modifier, (Function0) this.$primary, function0);
                return Unit.INSTANCE;
            }
            case 1: {
                TwoFactorAuthenticatorViewState state = (TwoFactorAuthenticatorViewState) this.$secondary;
                Modifier modifier = this.$modifier;
                // This branch returns whatever the content function returns instead of Unit.
                return TwoFactorAuthenticatorContentKt.TwoFactorAuthenticatorContent(this.$$changed, composer, modifier, state, (Function0) this.$primary);
            }
            // Any variant other than 0 or 1 lands here: primary must be the String and secondary
            // the ProfilePictureState.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfilePictureState pictureState = (ProfilePictureState) this.$secondary;
                Modifier modifier = this.$modifier;
                UserProfileAvatarKt.UserProfileAvatar((String) this.$primary, pictureState, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
