/*
 * Wraps a KeywordAndFilterPicker call as a two-argument function taking a Composer and an int, and
 * passes along the stored modifier, items and onSelect.
 */
package it.subito.selvora.ui.pickers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerContentComposable implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final Function1 onSelect;
    public final List items;

    public PickerContentComposable(int changed, Modifier modifier, List items, Function1 onSelect) {
        this.modifier = modifier;
        this.items = items;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        // Sets the lowest bit of the stored changed flags and passes them through
        // updateChangedFlags. The picker therefore gets flags fixed at construction, not ones
        // taken from the second argument.
        KeywordAndFilterComposables.KeywordAndFilterPicker(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.items, this.onSelect);
        return Unit.INSTANCE;
    }
}
