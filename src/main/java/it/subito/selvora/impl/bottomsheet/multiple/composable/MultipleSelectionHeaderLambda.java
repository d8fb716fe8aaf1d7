/*
 * Compose lambda that re-invokes FilterSelectionMultipleChoiceItem with the title, enabled flag,
 * click handler, modifier and description captured at construction.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultipleSelectionHeaderLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String description;
    public final boolean enabled;
    public final int changedFlags;
    public final Function0 onClick;

    public MultipleSelectionHeaderLambda(int changedFlags, Modifier modifier, String title, String description, Function0 onClick, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.description = description;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The changed mask passed in is unboxed and discarded, and the captured changedFlags is
        // used instead. OR-ing 1 sets its lowest bit before updateChangedFlags adjusts it; e.g.
        // captured 6 becomes 7 first.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Argument order differs from the constructor's, which starts with changedFlags and ends
        // with enabled.
        FilterSelectionMultipleChoiceItemKt.FilterSelectionMultipleChoiceItem(title, enabled, onClick, modifier, description, composer, updatedFlags, 0);

        return Unit.INSTANCE;
    }
}
