/*
 * A no-argument callback whose kind picks the action: kind 0 calls a Function1 with screen as the
 * FormattedPaidOptionGroup, any other kind dispatches callback as a ViewIntent to screen as an
 * MviView2.
 */
package it.subito.promote.impl.talvitec.packages;

import app.mvi.MviView2;
import app.mvi.ViewIntent;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackageCallbackAction implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object screen;

    public PackageCallbackAction(int kind, Object callback, Object screen) {
        this.kind = kind;
        this.callback = callback;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object screen = this.screen;
        Object callback = this.callback;
        // Fields are typed Object, so a wrong pairing of kind and values fails with
        // ClassCastException only when invoked.
        switch (kind) {
            case 0:
                ((Function1) callback).invoke((FormattedPaidOptionGroup) screen);
                return Unit.INSTANCE;
            default:
                ViewIntent viewIntent = (ViewIntent) callback;
                // A null intent makes the call a no-op instead of a dispatch; Unit is returned
                // either way.
                if (viewIntent != null) {
                    ((MviView2) screen).dispatchViewIntent(viewIntent);
                }
                return Unit.INSTANCE;
        }
    }
}
