/*
 * One Function2 class serves three restart lambdas, chosen by kind. The fields source and
 * snackbarState hold the two arguments that differ between them. The second constructor always
 * sets kind 2, for the related-ads list.
 */
package app.promote.packagepicker;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.common.ui.compose.composables.snackbar.Snackbar2;
import it.subito.relatedads.impl.composable.RelatedAdsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackagePickerSnackbarLambda implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final Modifier modifier;
    public final Object snackbarState;
    public final Object source;

    public PackagePickerSnackbarLambda(Object source, Object snackbarState, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.source = source;
        this.snackbarState = snackbarState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the click handler in snackbarState, so the default branch of invoke can pass it to
     * RelatedAds as a Function1.
     */
    public PackagePickerSnackbarLambda(kotlinx.collections.immutable.ImmutableList relatedAds, Modifier modifier, Function1 onAdClick, int changedFlags) {
        this.kind = 2;
        this.source = relatedAds;
        this.modifier = modifier;
        this.snackbarState = onAdClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int updateChangedFlags;
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Kind 0: source is a Function0 and snackbarState a String title for TopBarWithChanged,
        // which gets the raw flags and whose result is returned. Kind 1: a BoxScopeInstance and a
        // SnackbarHostState for the bottom-aligned snackbar. Any other kind: the related-ads list
        // and its click handler. Types that don't match throw ClassCastException.
        switch (currentKind) {
            case 0:
                return PackagePickerScreenKt.TopBarWithChanged(this.changedFlags, composer, this.modifier, (String) this.snackbarState, (Function0) this.source);
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Snackbar2.BottomAlignedSnackbar((BoxScopeInstance) this.source, (SnackbarHostState) this.snackbarState, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RelatedAdsKt.RelatedAds((kotlinx.collections.immutable.ImmutableList) this.source, this.modifier, (Function1) this.snackbarState, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
