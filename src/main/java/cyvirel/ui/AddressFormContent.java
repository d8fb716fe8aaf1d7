/*
 * Captures the six arguments of a UserAddressShippingOptionColumn call and re-issues it, with the
 * Composer handed to invoke, whenever the object runs as a (Composer, Int) -> Unit restart lambda.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AddressFormContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int $$changed;

    public AddressFormContent(String title, String subtitle, String hint, boolean enabled, Function0 onClick, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored $$changed of 0 becomes 1 after | 1 and only then goes through
        // updateChangedFlags; the trailing 0 passes every captured argument, modifier included, as
        // given.
        UserAddressShippingOptionColumnKt.UserAddressShippingOptionColumn(this.title, this.subtitle, this.hint, this.enabled, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
