/*
 * Restart lambda that holds every argument of ContentOfferScreen, so Compose can call it again
 * with the same values when that content must recompose. Each invoke reads the captured fields and
 * forwards them unchanged, except for the changed flags.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OfferFieldsComposable implements Function2 {
    public final boolean $canSubmit;
    public final boolean $isLoading;
    public final Modifier $modifier;
    public final Function0 $onAction;
    public final Function1 $onValueChanged;
    /**
     * Changed flags of the original call. Bit 1 is forced on before reuse.
     */
    public final int $$changed2;
    /**
     * Passed to ContentOfferScreen as given, with no flag adjustment.
     */
    public final int $$dirty;
    public final String $subtitle;
    public final String $title;

    /**
     * Parameter order matches ContentOfferScreen's, with the two flag ints last.
     */
    public OfferFieldsComposable(String title, String subtitle, boolean canSubmit, boolean isLoading, Modifier modifier, Function1 onValueChanged, Function0 onAction, int changed, int dirty) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$canSubmit = canSubmit;
        this.$isLoading = isLoading;
        this.$modifier = modifier;
        this.$onValueChanged = onValueChanged;
        this.$onAction = onAction;
        this.$$changed2 = changed;
        this.$$dirty = dirty;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String title = this.$title;
        String subtitle = this.$subtitle;
        boolean canSubmit = this.$canSubmit;
        boolean isLoading = this.$isLoading;
        Modifier modifier = this.$modifier;
        Function1 onValueChanged = this.$onValueChanged;
        Function0 onAction = this.$onAction;
        // The low bit is set before updateChangedFlags, so a stored value of 0 goes in as 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2 | 1);
        OfferScreenKt.ContentOfferScreen(title, subtitle, canSubmit, isLoading, modifier, onValueChanged, onAction, composer, updateChangedFlags, this.$$dirty);
        return Unit.INSTANCE;
    }
}
