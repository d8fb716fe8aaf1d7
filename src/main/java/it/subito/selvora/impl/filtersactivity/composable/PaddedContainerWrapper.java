package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for baseSelectionItemRow. It keeps the last arguments so the scope can re-run it
 * alone.
 */
public final class PaddedContainerWrapper implements Function2 {
    public final int $changed;
    public final ComposableLambda $content;
    public final PaddingValues $contentPadding;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;
    public final String $testTag;

    public PaddedContainerWrapper(String str, boolean z, Function0 function0, Modifier modifier, PaddingValues paddingValues, ComposableLambda composableLambda, int i) {
        this.$testTag = str;
        this.$enabled = z;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$contentPadding = paddingValues;
        this.$content = composableLambda;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags with bit 1 set force recomposition. The restart's own flag argument is
        // ignored.
        BaseSelectionItemRow.baseSelectionItemRow(this.$testTag, this.$enabled, this.$onClick, this.$modifier, this.$contentPadding, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
