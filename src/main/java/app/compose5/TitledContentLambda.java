/*
 * Function2 that Compose invokes with a Composer. The label, description, click callback, modifier
 * and changed flags it stored are passed on each invoke, the second argument is ignored, and Unit
 * is returned.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs SelvoRaColumn with the arguments stored at construction.
 */
public final class TitledContentLambda implements Function2 {

    public final String label;
    public final String description;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public TitledContentLambda(String label, String description, Function0 onClick, Modifier modifier, int changedFlags) {
        this.label = label;
        this.description = description;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Bit 0 is set before updateChangedFlags adjusts the flags, e.g. a stored 4 becomes 5
        // first.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 function0 = this.onClick;
        // The final 0 is the defaults mask, so all four stored values are passed exactly as given.
        SelvoRaColumnKt.SelvoRaColumn(label, description, function0, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
