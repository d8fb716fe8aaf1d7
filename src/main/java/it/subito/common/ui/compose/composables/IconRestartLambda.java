/*
 * Stores the arguments of one startItemUpdate call and replays them when invoke gets a Composer,
 * ignoring the integer argument. The stored changed value goes back unchanged as the first
 * argument, and the result of startItemUpdate is returned directly.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Restarts the start item composable with the captured arguments on recomposition.
public final class IconRestartLambda implements Function2 {
    public final StartAdornment state;
    /**
     * A boxed Integer, so it may hold null. It is passed on without unboxing, so a null here
     * raises no error inside this class.
     */
    public final Integer iconRes;
    public final boolean enable;
    public final boolean onClickEnabled;
    public final int changed;

    public IconRestartLambda(StartAdornment state, Integer iconRes, boolean enable, boolean onClickEnabled, int changed) {
        this.state = state;
        this.iconRes = iconRes;
        this.enable = enable;
        this.onClickEnabled = onClickEnabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Integer iconRes = this.iconRes;
        boolean onClickEnabled = this.onClickEnabled;
        return CactusListItemViewKt.startItemUpdate(this.changed, composer, this.state, iconRes, this.enable, onClickEnabled);
    }
}
