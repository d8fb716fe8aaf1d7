/*
 * Chooses one of four small composables by lambdaId and renders it with the captured Modifier,
 * serving as a Function2 over a Composer and a boxed changed value that is unboxed and ignored.
 */
package renbeto.stepone.placeholder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.badges.BadgesKt;

import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetDragHandleKt;
import it.subito.favorites.ui.FavoriteButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposeSwitchLambda implements Function2 {
    public final /* synthetic */ int lambdaId;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;

    public /* synthetic */ ComposeSwitchLambda(Modifier modifier, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.changed = changed;
    }

    // lambdaId selects which composable this instance renders.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.lambdaId;
        ((Integer) changedArg).intValue();
        int changed = this.changed;
        Modifier modifier = this.modifier;
        // Ids 0 and 2 forward the raw mask and return their callee's result, while id 1 and the
        // default set the low bit, normalize the mask through updateChangedFlags and return Unit.
        switch (id) {
            case 0:
                return QuasaRenOnePlaceholder.renderCategoryTitlePlaceholder(modifier, (Composer) composerArg, changed);
            case 1: {
                Composer composer = (Composer) composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BottomSheetDragHandleKt.BottomSheetDragHandle(modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 2:
                return FavoriteButtonKt.updateFavoriteLoading(modifier, (Composer) composerArg, changed);
            // Reached for id 3 and for any id outside 0 to 2, so an unexpected id renders
            // GalleryBadge and raises no error.
            default: {
                Composer composer2 = (Composer) composerArg;
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BadgesKt.GalleryBadge(modifier, composer2, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
