/*
 * Restart lambda for AdLabels.LocationDateLabel. It keeps the label, content description, modifier
 * and changed flags, and invoke calls that composable again with them. The flags get bit 1 set and
 * go through updateChangedFlags first; the changedValue argument is only type-checked.
 */
package app.ui.badges;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationDateLabelFunction implements Function2 {
    public final String label;
    public final String contentDescription;
    public final Modifier modifier;
    public final int flags;

    public LocationDateLabelFunction(String label, String contentDescription, Modifier modifier, int flags) {
        this.label = label;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // LocationDateLabel takes its flags and composer first, then the modifier and the two
        // strings, unlike the badge composables, which take the modifier first.
        AdLabels.LocationDateLabel(updateChangedFlags, composer, modifier, this.label, this.contentDescription);
        return Unit.INSTANCE;
    }
}
