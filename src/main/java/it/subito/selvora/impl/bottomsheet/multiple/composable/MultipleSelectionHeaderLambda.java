package it.subito.selvora.impl.bottomsheet.multiple.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose restart lambda. It re-runs FilterSelectionMultipleChoiceItem with the arguments captured
 * at construction.
 */
public final class MultipleSelectionHeaderLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String description;
    public final boolean enabled;
    public final int changedFlags;
    public final Function0 onClick;

    public MultipleSelectionHeaderLambda(int i, Modifier modifier, String str, String str2, Function0 function0, boolean z) {
        this.title = str;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.description = str2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // OR-ing 1 marks the call as forced, so the restarted composable does not skip itself.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        FilterSelectionMultipleChoiceItemKt.FilterSelectionMultipleChoiceItem(title, enabled, onClick, modifier, description, composer, i, 0);

        return Unit.INSTANCE;
    }
}
