package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that redraws the Packages grid with the captured items and callbacks.
 */
public final class PackageGridContent implements Function2 {
    public final List items;
    public final Function1 onSelect;
    public final Function1 onAction;
    public final Modifier modifier;
    public final int $changed;

    public PackageGridContent(List items, Function1 onSelect, Function1 onAction, Modifier modifier, int changed) {
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Packages takes modifier, items, onSelect and onAction, then the composer, the flags and
        // the default mask (0: every argument is the captured one). Setting bit 1 forces the redraw.
        PackagesKt.Packages(this.modifier, this.items, this.onSelect, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
