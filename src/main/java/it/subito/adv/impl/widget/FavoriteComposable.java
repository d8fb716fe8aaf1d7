/*
 * Chooses between two composable calls by branch. Branch 0 passes a String and a TextStyle to
 * BranoTixStandardItemKt.invokeTitle with raw flags and returns its result. Any other branch
 * passes a FavoriteState, a Function0 and the modifier to FavoriteButton with bit 0 set, then
 * returns Unit.
 */
package it.subito.adv.impl.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import it.subito.favorites.ui.FavoriteButtonKt;
import it.subito.favorites.ui.FavoriteState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FavoriteComposable implements Function2 {
    public final int branch;
    public final Object firstArg;
    public final Object secondArg;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Flags are the fourth constructor argument and the branch the last. What firstArg and
     * secondArg must hold depends on the branch, as the casts in invoke show.
     */
    public FavoriteComposable(Object obj, Object obj2, Modifier modifier2, int i, int i2) {
        this.branch = i2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.branch;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                Modifier modifier2 = this.modifier;
                int i2 = this.changedFlags;
                String str = (String) this.firstArg;
                return BranoTixStandardItemKt.invokeTitle(i2, composer, modifier2, (TextStyle) this.secondArg, str);
            default:
                int i3 = this.changedFlags;
                Function0 function0 = (Function0) this.secondArg;
                Modifier modifier3 = this.modifier;
                FavoriteButtonKt.FavoriteButton((FavoriteState) this.firstArg, function0, modifier3, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
        }
    }
}
