/*
 * Function2 that, when invoked with a Composer and an Integer, draws StepDescription.Content with
 * the stored modifier, title, subtitle, label and enabled flag, then returns Unit.
 */
package timeline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledContentLambda implements Function2 {
    public TitledContentLambda(Modifier modifier, String title, String subtitle, String label, boolean enabled, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.flags = flags;
    }

    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer theComposer = (Composer) composer;
        ((Integer) integer).getClass();
        // The lowest bit is set before updateChangedFlags converts the stored flags, so stored
        // flags of 0 are passed in as 1; the Integer argument is only checked for null above.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StepDescription.Content(this.modifier, this.title, this.subtitle, this.label, this.enabled, theComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
