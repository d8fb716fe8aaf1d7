/*
 * Replays a call to BaseSelectionItem.baseSelectionItem from the ten values captured at
 * construction, so the item can be recomposed as a (Composer, Int) function without its original
 * caller.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpandSearchRowWrapper implements Function2 {
    public final int $changed1;
    public final int $changed2;
    public final ComposableLambda $content;
    public final String $contentDescription;
    public final boolean $enabled;
    public final boolean $expanded;
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;
    public final String $testTag;
    public final String $text;

    /**
     * Constructor order matches the order in which invoke forwards the values, with the two masks
     * last and the composer inserted before them. Keep both lists aligned when a parameter is
     * added, since three of them are Strings and two are booleans and a swap would still compile.
     */
    public ExpandSearchRowWrapper(String text, String contentDescription, Function0 function0, Modifier modifier, boolean z, boolean z2, String testTag, ComposableLambda composableLambda, int i, int i2) {
        this.$text = text;
        this.$contentDescription = contentDescription;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$expanded = z;
        this.$enabled = z2;
        this.$testTag = testTag;
        this.$content = composableLambda;
        this.$changed1 = i;
        this.$changed2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask gets the forcing low bit through updateChangedFlags, and the second
        // is passed through untouched. The Int argument of invoke is ignored.
        BaseSelectionItem.baseSelectionItem(this.$text, this.$contentDescription, this.$onClick, this.$modifier, this.$expanded, this.$enabled, this.$testTag, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1), this.$changed2);
        return Unit.INSTANCE;
    }
}
