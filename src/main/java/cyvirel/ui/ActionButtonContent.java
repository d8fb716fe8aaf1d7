/*
 * Holds the arguments of one AddressTextField call and replays that call when invoked with a
 * Composer, in the (Composer, Int) -> Unit shape that Compose's ScopeUpdateScope.updateScope takes
 * for restarting a scope.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int $$changed;

    public ActionButtonContent(String text, boolean enabled, Function0 onClick, Modifier modifier, int changed) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the caller of invoke, while the Int argument is unboxed and
        // dropped; the replay uses the stored $$changed instead, so it carries the flags of the
        // first call.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 forces the re-run; the default mask 0 keeps every captured argument.
        AddressTextFieldKt.AddressTextField(this.text, this.enabled, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
