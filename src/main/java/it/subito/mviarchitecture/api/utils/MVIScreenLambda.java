/*
 * Function2 taking a Composer and an int that runs ViewLifecycle with the LifecycleOwner and
 * MVIModel captured at construction, returning Unit.
 */
package it.subito.mviarchitecture.api.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import it.subito.mviarchitecture.api.MVIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MVIScreenLambda implements Function2 {
    public final LifecycleOwner lifecycleOwner;
    public final MVIModel model;
    public final int changed;

    public MVIScreenLambda(LifecycleOwner lifecycleOwner, MVIModel model, int changed) {
        this.lifecycleOwner = lifecycleOwner;
        this.model = model;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming int is ignored; the captured flags get bit 0 set before updateChangedFlags,
        // so 0 becomes 1 and 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LifecycleUtilsKt.ViewLifecycle(this.lifecycleOwner, this.model, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
