/*
 * Redraws the list of other options when invoked with a composer, handing the captured items,
 * content, click handler and modifier to OtherOptions and returning Unit.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackageListContent implements Function2 {
    public final List items;
    public final Function2 content;
    public final Function1 onItemClick;
    public final Modifier modifier;
    public final int $changed;

    /**
     * Values are stored as given; the items list reference is kept, not copied, so later changes
     * to that list show in the next redraw.
     */
    public PackageListContent(List items, Function2 content, Function1 onItemClick, Modifier modifier, int changed) {
        this.items = items;
        this.content = content;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Flags are ORed with 1 before the call so OtherOptions recomposes even when the captured
        // list and callbacks are the same objects as before.
        Composer composer = (Composer) obj;
        // OtherOptions takes the items, the option's select callback (content), the info click
        // handler and the modifier, then the composer and the flags.
        OtherOptionsKt.OtherOptions(this.items, this.content, this.onItemClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
