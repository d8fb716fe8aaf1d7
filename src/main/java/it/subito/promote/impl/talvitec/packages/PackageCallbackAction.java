package it.subito.promote.impl.talvitec.packages;

import app.mvi.MviView2;
import app.mvi.ViewIntent;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackageCallbackAction implements Function0 {
    /**
     * Kind 0 treats callback as a Function1 and screen as the option passed to it. Other kinds
     * treat callback as a ViewIntent dispatched to screen.
     */
    public final int kind;
    public final Object callback;
    public final Object screen;

    public PackageCallbackAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.callback = obj;
        this.screen = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.screen;
        Object obj2 = this.callback;
        switch (i) {
            case 0:
                ((Function1) obj2).invoke((FormattedPaidOptionGroup) obj);
                return Unit.INSTANCE;
            default:
                ViewIntent viewIntent = (ViewIntent) obj2;
                // A null intent does nothing, so no dispatch happens.
                if (viewIntent != null) {
                    ((MviView2) obj).dispatchViewIntent(viewIntent);
                }
                return Unit.INSTANCE;
        }
    }
}
