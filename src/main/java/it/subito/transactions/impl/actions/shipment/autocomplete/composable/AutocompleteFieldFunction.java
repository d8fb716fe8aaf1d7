/*
 * Deferred call of CityItemRow: the captured title, subtitle, enabled flag, click handler,
 * modifier and change flags are replayed when Compose invokes this Function2 with a Composer.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AutocompleteFieldFunction implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public AutocompleteFieldFunction(int changedFlags, Modifier modifier, String title, String subtitle, Function0 onClick, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The second argument is only cast and null-checked; the stored flags, with the lowest bit
        // ORed in and passed through updateChangedFlags, are used instead.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        // The constructor takes its arguments in a different order from this call, so match fields
        // by name when editing.
        CityItemRowKt.CityItemRow(this.title, this.subtitle, this.enabled, onClick, this.modifier, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
