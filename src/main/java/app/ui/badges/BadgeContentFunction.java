/*
 * Compose restart lambda that serves two composables, chosen by kind. Kind 0 calls
 * AdLabels.TitleLabel again with value as the label string. Any other kind calls
 * SellerKycStepOneBottomBarError with value as its click callback. Both receive the stored
 * modifier and the stored flags with bit 1 set, passed through updateChangedFlags.
 */
package app.ui.badges;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import seller.kyc.composables.SellerKycStepOneComposables;

public final class BadgeContentFunction implements Function2 {
    public final int kind;
    /**
     * The type of value depends on kind: a String for 0, and a Function0 otherwise. A mismatch
     * throws ClassCastException at the cast in invoke.
     */
    public final Object value;
    public final Modifier modifier;
    public final int flags;

    public BadgeContentFunction(Object value, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int i = this.kind;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        switch (i) {
            case 0: {
                // Uses the flags stored at registration, not the changedValue argument, which is
                // only type-checked above.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String label = (String) this.value;
                AdLabels.TitleLabel(updateChangedFlags, composer, this.modifier, label);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 onClick = (Function0) this.value;
                SellerKycStepOneComposables.SellerKycStepOneBottomBarError(updateChangedFlags, composer, this.modifier, onClick);
                return Unit.INSTANCE;
            }
        }
    }
}
