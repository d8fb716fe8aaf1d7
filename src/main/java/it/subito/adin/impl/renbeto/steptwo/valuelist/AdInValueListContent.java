/*
 * Compose restart lambda that runs valueListBottomSheet again with the captured modifier,
 * AdinValueListState, enabled flag and three callbacks. The composer's boxed Integer is unboxed
 * and dropped. Recomposition uses the captured flags with bit 0 set, passed through
 * updateChangedFlags.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdInValueListContent implements Function2 {

    public final Modifier modifier;
    public final AdinValueListState model;
    public final boolean enabled;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final int flags;

    public AdInValueListContent(
        Modifier modifier,
        AdinValueListState model,
        boolean enabled,
        Function0 onBack,
        Function1 onSelect,
        Function1 onChange,
        int flags
    ) {
        this.modifier = modifier;
        this.model = model;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        // These locals hold the same captured references as the fields, so this copying step does
        // not change behaviour.
        Function0 function0 = onBack;
        Function1 function1 = onSelect;
        Function1 function12 = onChange;

        // Order matters here: onSelect and onChange are both Function1, so swapping them still
        // compiles but sends events to the other handler.
        ValueListBottomSheetKt.valueListBottomSheet(
            modifier,
            model,
            enabled,
            function0,
            function1,
            function12,
            composer2,
            updateChangedFlags
        );

        return Unit.INSTANCE;
    }
}
