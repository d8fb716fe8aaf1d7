/*
 * Acts as a no-argument supplier that returns, by index, a click event for "notice" and
 * "refusetoall", Unit, or the current value of Language.INSTANCE.
 */
package app.consent2;

import app.language.Language;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefuseAllSupplier implements Function0 {
    public final int index;

    public RefuseAllSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UiEventFactory.createClickEvent("notice", "refusetoall");
            case 1:
                return Unit.INSTANCE;
            // Every index other than 0 or 1 reaches this branch and reads Language.INSTANCE again
            // on each call, with no caching.
            default:
                return Language.INSTANCE.get();
        }
    }
}
