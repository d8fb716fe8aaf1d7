/*
 * One Function2 class serves three restart lambdas, chosen by kind. The data field holds the one
 * argument that differs between them, and each branch of invoke casts it to the type it needs.
 */
package app.promote.packagepicker;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.badges.AdLabels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import seller.kyc.composables.SellerKycStepOneComposables;

public final class PackagePickerSectionLambda implements Function2 {
    public final Object data;
    public final int changedFlags;
    public final int kind;
    public final Modifier modifier;

    public PackagePickerSectionLambda(Object data, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.data = data;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int updateChangedFlags;
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Kind 0 gives the raw flags to BottomBarWithChanged, with data as a Function0, and
        // returns that call's result. Kind 1 draws a price label from a String. Every other kind
        // draws the seller KYC error from PaddingValues. Data of the wrong type throws
        // ClassCastException.
        switch (currentKind) {
            case 0:
                return PackagePickerScreenKt.BottomBarWithChanged(this.changedFlags, composer, this.modifier, (Function0) this.data);
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AdLabels.PriceLabel(updateChangedFlags, composer, this.modifier, (String) this.data);
                return Unit.INSTANCE;
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SellerKycStepOneComposables.SellerKycStepOneError((PaddingValues) this.data, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
