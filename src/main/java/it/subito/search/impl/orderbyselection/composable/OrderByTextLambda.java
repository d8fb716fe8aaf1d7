/*
 * Restart lambda that re-invokes the text overload of OrderBySelectionItemRow with the captured
 * label, selected state, click action and modifier. The runtime's Integer argument is unboxed and
 * discarded; the captured changedFlags supplies the mask instead.
 */
package it.subito.search.impl.orderbyselection.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderByTextLambda implements Function2 {
    public final String text;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public OrderByTextLambda(String text, boolean selected, Function0 onClick, Modifier modifier, int changedFlags) {
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets Compose's force bit so the restarted row runs instead of being skipped,
        // and updateChangedFlags adjusts the remaining bits.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        // The final 0 is the default mask: text, selected, onClick and modifier are all passed
        // explicitly.
        OrderBySelectionItemRowKt.OrderBySelectionItemRow(text, selected, onClick, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
