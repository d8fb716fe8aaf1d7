/*
 * Adapts one of three composable calls to the two-argument Function2 shape that Compose invokes
 * with a Composer and an Integer. The kind field picks the target when invoke runs. The modifier,
 * content and flags are captured once and reused on every call. invoke throws on its Integer cast
 * if the second argument is anything else.
 */
package app.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import assistant.ui.cell.UserMessageCellKt;

import it.subito.adin.impl.categoryselection.categorysuggestion.components.CategorySelectionContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatch implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Object $content;
    public final Modifier $modifier;

    /**
     * Always sets kind to 1, so these instances route to UserMessageCell and content must be the
     * ComposableLambda.
     */
    public ComposableDispatch(Modifier modifier, ComposableLambda content, int i) {
        this.kind = 1;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = i;
    }

    /**
     * Takes kind from i2. A value of 0 calls updateRibbonBackground and needs a TextOnly. Any
     * other value except 1, for example 2 or 7, falls to the default branch, which casts content
     * to Function0.
     */
    public ComposableDispatch(Object obj, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.$content = obj;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                TextOnly content = (TextOnly) this.$content;
                Modifier modifier = this.$modifier;
                return CactusRibbonKt.updateRibbonBackground(this.$$changed, content, composer, modifier);
            case 1:
                // Only this branch ORs the lowest bit into the stored flags and normalises them
                // with updateChangedFlags. The other two branches pass $$changed through as
                // stored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier2 = this.$modifier;
                UserMessageCellKt.UserMessageCell(updateChangedFlags, composer, (ComposableLambda) this.$content, modifier2);
                return Unit.INSTANCE;
            default:
                Function0 content2 = (Function0) this.$content;
                Modifier modifier3 = this.$modifier;
                return CategorySelectionContentKt.CategorySuggestionContent(this.$$changed, composer, modifier3, content2);
        }
    }
}
