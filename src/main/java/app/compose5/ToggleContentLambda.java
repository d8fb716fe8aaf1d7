/*
 * Function2 that Compose invokes with a Composer: each invoke passes the stored title, enabled
 * state, two callbacks, modifier and changed flags to SearchResultsTopBar and returns Unit.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {

    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final Modifier modifier;
    public final int changedFlags;

    public ToggleContentLambda(String title, boolean enabled, Function0 onClick, Function0 onSecondaryClick, Modifier modifier, int changedFlags) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Sets bit 0 of the stored flags before updateChangedFlags rewrites them, e.g. a stored 6
        // becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 function0 = this.onSecondaryClick;
        Modifier modifier = this.modifier;
        // onClick fills the first callback slot and onSecondaryClick the second; the trailing 0
        // marks no parameter as defaulted.
        SearchResultsTopBarKt.SearchResultsTopBar(title, enabled, onClick, function0, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
