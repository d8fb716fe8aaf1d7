/*
 * Captures the eight arguments of a ServicePointShippingOptionColumn call and replays it with the
 * Composer given to invoke, forcing it to run by setting bit 0 of the stored flags.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.api.common.domain.ServicePoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServicePointFormContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final ServicePoint servicePoint;
    public final boolean enabled;
    /**
     * onFirstAction and onSecondAction share the Function0 type, so only their position links the
     * constructor parameters to the matching arguments of the call.
     */
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Modifier modifier;
    public final int $$changed;

    public ServicePointFormContent(String title, String subtitle, String hint, ServicePoint servicePoint, boolean enabled, Function0 onFirstAction, Function0 onSecondAction, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.servicePoint = servicePoint;
        this.enabled = enabled;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The final 0 is the default mask, so every captured argument, modifier included, is
        // passed as given rather than replaced by a default.
        ServicePointShippingOptionColumnKt.ServicePointShippingOptionColumn(this.title, this.subtitle, this.hint, this.servicePoint, this.enabled, this.onFirstAction, this.onSecondAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
