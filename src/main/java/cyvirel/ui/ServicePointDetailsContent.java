/*
 * Captures the eleven arguments of a ServicePointDetails call, four Strings, a DeliveryPointType,
 * a ServicePoint, two booleans, two callbacks and a Modifier, plus two flag words, and replays the
 * call with the Composer passed to invoke.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.transactions.domain.DeliveryPointType;

import it.subito.transactions.api.common.domain.ServicePoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ServicePointDetailsContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final String $body;
    public final String $footer;
    public final DeliveryPointType $addressType;
    public final ServicePoint $servicePoint;
    public final boolean $enabled;
    public final boolean $visible;
    public final Function1 $onAction;
    public final Function0 $onDismiss;
    public final Modifier $modifier;
    public final int $$changed;
    /**
     * The second flag word reaches ServicePointDetails through updateChangedFlags without the bit
     * 0 that is added to $$changed.
     */
    public final int $$changed$1;

    public ServicePointDetailsContent(String title, String subtitle, String body, String footer, DeliveryPointType addressType, ServicePoint servicePoint, boolean enabled, boolean visible, Function1 onAction, Function0 onDismiss, Modifier modifier, int changed, int changed1) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$body = body;
        this.$footer = footer;
        this.$addressType = addressType;
        this.$servicePoint = servicePoint;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$onAction = onAction;
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed$1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: with both stored words 0, the call receives updateChangedFlags(1) and
        // updateChangedFlags(0); no default-mask argument follows, unlike the single-word replays
        // such as AddressFormContent.
        ServicePointDetailsKt.ServicePointDetails(this.$title, this.$subtitle, this.$body, this.$footer, this.$addressType, this.$servicePoint, this.$enabled, this.$visible, this.$onAction, this.$onDismiss, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed$1));
        return Unit.INSTANCE;
    }
}
