/*
 * Acts as a no-argument supplier that returns, by kind, a click event, a fixed integer constant,
 * or Unit.
 */
package app.consent2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreferencesAgreeAllSupplier implements Function0 {
    public final int kind;

    public PreferencesAgreeAllSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UiEventFactory.createClickEvent("preferences", "settings_agreetoall");
            // The int literal is boxed, so callers receive an Integer; any kind other than 0 or 1
            // falls through to Unit.
            case 1:
                return 2132018888;
            default:
                return Unit.INSTANCE;
        }
    }
}
