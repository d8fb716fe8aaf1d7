package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that replays contentOfferScreen with every captured argument when its scope
 * recomposes.
 */
public final class OfferFieldsComposable implements Function2 {
    public final boolean $canSubmit;
    public final boolean $isLoading;
    public final Modifier $modifier;
    public final Function0 $onAction;
    public final Function1 $onValueChanged;
    public final int $$changed2;
    public final int $$dirty;
    public final String $subtitle;
    public final String $title;

    public OfferFieldsComposable(String str, String str2, boolean z, boolean z2, Modifier modifier, Function1 function1, Function0 function0, int i, int i2) {
        this.$title = str;
        this.$subtitle = str2;
        this.$canSubmit = z;
        this.$isLoading = z2;
        this.$modifier = modifier;
        this.$onValueChanged = function1;
        this.$onAction = function0;
        this.$$changed2 = i;
        this.$$dirty = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = this.$title;
        String str2 = this.$subtitle;
        boolean z = this.$canSubmit;
        boolean z2 = this.$isLoading;
        Modifier modifier = this.$modifier;
        Function1 function1 = this.$onValueChanged;
        Function0 function0 = this.$onAction;
        // Only $$changed2 gets the low bit forced on and goes through updateChangedFlags. $$dirty
        // is passed unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2 | 1);
        OfferScreenKt.ContentOfferScreen(str, str2, z, z2, modifier, function1, function0, composer, updateChangedFlags, this.$$dirty);
        return Unit.INSTANCE;
    }
}
