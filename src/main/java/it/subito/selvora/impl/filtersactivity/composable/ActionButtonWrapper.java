/*
 * Re-runs AnimatedExpandSearchRow as a (Composer, Int) function, using the modifier, click handler
 * and enabled flag captured at construction, so the row can be recomposed later from these stored
 * values alone.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonWrapper implements Function2 {
    public final boolean $enabled;
    public final int $changed;
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;

    public ActionButtonWrapper(Modifier modifier, Function0 function0, boolean z, int i) {
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$enabled = z;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing 1 into the captured mask before updateChangedFlags forces this re-run rather than
        // letting it skip on unchanged inputs. The Int passed to invoke is read and then ignored.
        AnimatedExpandSearchRow.AnimatedExpandSearchRow(this.$modifier, this.$onClick, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
