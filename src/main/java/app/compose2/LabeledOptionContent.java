/*
 * Re-invokes FilterSelectionBottomSheetHeader with the stored label, selected state, click action,
 * modifier and vertical arrangement each time Compose calls it, and returns Unit. The Integer
 * passed as the second argument is cast and discarded; the flags come from the value captured at
 * construction.
 */
package app.compose2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledOptionContent implements Function2 {
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Arrangement.Vertical verticalArrangement;
    public final int changedFlags;

    public LabeledOptionContent(String label, boolean selected, Function0 onClick, Modifier modifier, Arrangement.Vertical verticalArrangement, int changedFlags) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // With 1 ORed in, a stored value of 0 becomes 1, marking the call as forced before
        // updateChangedFlags adjusts the bits.
        int flags = this.changedFlags | 1;
        Modifier modifier = this.modifier;
        Arrangement.Vertical verticalArrangement = this.verticalArrangement;
        FilterSelectionBottomSheetHeaderKt.FilterSelectionBottomSheetHeader(this.label, this.selected, this.onClick, modifier, verticalArrangement, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
