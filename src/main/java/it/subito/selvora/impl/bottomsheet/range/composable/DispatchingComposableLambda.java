/*
 * Shares one composable lambda class across three unrelated composables. kind picks the callee
 * that invoke calls, and first and second carry that call's two arguments, cast to the types the
 * chosen branch needs. The Composer given to invoke is forwarded, so the same call can be replayed
 * with the same captured inputs.
 */
package it.subito.selvora.impl.bottomsheet.range.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.textualreview.impl.TextualReviewContentKt;
import it.subito.userprofile.impl.UserProfileViewState;
import it.subito.userprofile.impl.ui.UserProfileHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchingComposableLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Parameter order is (changed, kind, first, second), unlike the field order. Swapping the two
     * ints still compiles but dispatches to the wrong branch.
     */
    public DispatchingComposableLambda(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i2 = this.changed;
        // kind selects which composable this shared lambda recomposes
        switch (i) {
            case 0:
                // The lowest bit is set before updateChangedFlags, so changed 4 becomes 5. The
                // default branch passes changed unmodified and returns the callee's result rather
                // than Unit.INSTANCE.
                RangeChoiceHeaderKt.RangeChoiceHeader((String) this.first, (Modifier) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                TextualReviewContentKt.OnBottomReached((LazyListState) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                return UserProfileHeaderKt.updateStatsColumn(i2, composer, (UserProfileViewState) this.first, (Function0) this.second);
        }
    }
}
