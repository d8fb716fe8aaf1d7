/*
 * Holds every argument of one BoxInfo.boxInfo call and replays that call on whatever Composer is
 * passed to invoke. The fields are fixed at construction, so each replay uses the same inputs.
 */
package boxinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui3.TextItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxInfoContentLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final TextItem state;
    public final String subtitle;
    public final String description;
    public final boolean visible;
    public final Function0 onClick;
    /**
     * These are the flags of the call being replayed; invoke ORs in bit 1 before handing them on,
     * so for example 6 becomes 7 and then goes through updateChangedFlags.
     */
    public final int changedFlags;

    public BoxInfoContentLambda(Modifier modifier, String label, TextItem state, String subtitle, String description, boolean visible, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.label = label;
        this.state = state;
        this.subtitle = subtitle;
        this.description = description;
        this.visible = visible;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only read as a Number and its value is dropped; the stored
        // changedFlags are used instead.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Re-runs the composable for recomposition with the forced-changed flag set.
        BoxInfo.boxInfo(this.modifier, this.label, this.state, this.subtitle, this.description, this.visible, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
