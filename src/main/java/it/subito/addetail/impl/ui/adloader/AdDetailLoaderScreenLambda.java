/*
 * Restart lambda shared by two composables, chosen by the kind field that each constructor fixes.
 * Kind 0 replays AdDetailLoaderScreen with its click handler, callback, modifier and view model.
 * Kind 1 replays ResetPasswordContentKt.UpdateBottomBar with a view state and two callbacks. The
 * first and second fields hold different types for each kind and are cast back in invoke, so they
 * must come from the matching constructor.
 */
package it.subito.addetail.impl.ui.adloader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.login.impl.newpassword.ResetPasswordContentKt;
import it.subito.login.impl.newpassword.ResetPasswordViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdDetailLoaderScreenLambda implements Function2 {
    /**
     * Set to 0 by the ad loader constructor and 1 by the reset password constructor; any value
     * other than 0 takes the bottom-bar branch.
     */
    public final int kind;
    public final Object first;
    public final int $changed;
    public final Object second;
    public final Modifier modifier;
    public final Function0 onRetry;

    public AdDetailLoaderScreenLambda(ResetPasswordViewState resetPasswordViewState, Function0 function0, Function0 function0Remember, Modifier modifier, int i) {
        this.kind = 1;
        this.first = resetPasswordViewState;
        this.onRetry = function0;
        this.second = function0Remember;
        this.modifier = modifier;
        this.$changed = i;
    }

    public AdDetailLoaderScreenLambda(Function1 function1, Function0 function0, Modifier modifier, AdDetailLoaderViewModel adDetailLoaderViewModel, int i) {
        this.kind = 0;
        this.first = function1;
        this.onRetry = function0;
        this.modifier = modifier;
        this.second = adDetailLoaderViewModel;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Sets the lowest bit of the stored mask before updateChangedFlags; the mask
                // passed to invoke is only type-checked.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Modifier modifier = this.modifier;
                AdDetailLoaderViewModel adDetailLoaderViewModel = (AdDetailLoaderViewModel) this.second;
                AdDetailLoaderScreenKt.AdDetailLoaderScreen((Function1) this.first, this.onRetry, modifier, adDetailLoaderViewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ResetPasswordViewState resetPasswordViewState = (ResetPasswordViewState) this.first;
                Modifier modifier2 = this.modifier;
                // Returns whatever UpdateBottomBar returns and passes it the stored mask as it is,
                // without the updateChangedFlags step that kind 0 uses.
                return ResetPasswordContentKt.UpdateBottomBar(this.$changed, composer2, modifier2, resetPasswordViewState, this.onRetry, (Function0) this.second);
        }
    }
}
