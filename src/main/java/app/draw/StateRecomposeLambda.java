/*
 * Replays StarRatingKt.StarsRating for a captured RatingState and modifier against the Composer
 * given to invoke, then returns Unit.
 */
package app.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import trust.status.RatingState;

public final class StateRecomposeLambda implements Function2 {
    public final RatingState state;
    public final Modifier modifier;
    public final int changed;

    public StateRecomposeLambda(RatingState state, Modifier modifier, int changed)
    {
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before updateChangedFlags, e.g. a captured 0 becomes 1; because the
        // field is final, the same state reference is passed on every replay.
        StarRatingKt.StarsRating(this.state, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
