/*
 * Packs three composable call sites into one Function2 that takes a Composer and a boxed changed
 * value; lambdaId picks the target, and argument is cast to whatever type that target needs.
 */
package renbeto.stepone.placeholder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.content.LoadingContentKt;

import it.subito.adin.impl.renbeto.steptwo.valuelist.ValueListBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposeAdapterLambda implements Function2 {
    public final /* synthetic */ int lambdaId;
    /**
     * Holds a Modifier for ids 0 and 1 and a String for any other id; a mismatched type fails its
     * cast only when invoke runs.
     */
    public final /* synthetic */ Object argument;
    public final /* synthetic */ int changed;

    public /* synthetic */ ComposeAdapterLambda(Object obj, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.argument = obj;
        this.changed = changed;
    }

    // lambdaId selects which composable this instance renders.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.lambdaId;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object argument = this.argument;
        switch (id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The captured changed mask gets its lowest bit set before updateChangedFlags
                // normalizes it, while the boxed changedArg is only unboxed and then ignored; for
                // example, a captured 4 reaches updateChangedFlags as 5.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                QuasaRenOnePlaceholder.quasaRenOnePlaceholder((Modifier) argument, composer, flags);
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoadingContentKt.access$LoadingContent((Modifier) argument, composer2, flags2);
                return unit;
            }
            default: {
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Any id other than 0 and 1, such as 2, lands here; sectionTitle takes the
                // composer and the flags before the String argument.
                ValueListBottomSheetKt.access$sectionTitle(composer3, RecomposeScopeImplKt.updateChangedFlags(changed | 1), (String) argument);
                return unit;
            }
        }
    }
}
