/*
 * Keeps the 24 arguments and three flag words of one cyviRelColumn call and calls it again when
 * run as a (Composer, Int) function. The constructor maps parameter positions onto fields one to
 * one and invoke reads them back in the same sequence, so both lists must change together.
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

/**
 * Restart lambda for cyviRelColumn, capturing all its arguments so the call can be replayed.
 */
public final class ServicePointContent implements Function2 {
    /**
     * The ten String fields form two runs, six before $addressType and $servicePoint and two
     * after, and only their position keeps them apart at the call.
     */
    public final String $title;
    public final String $subtitle;
    public final String $body;
    public final String $footer;
    public final String $info;
    public final String $subtotal;
    public final DeliveryPointType $addressType;
    public final ServicePoint $servicePoint;
    public final String $price;
    public final String $notice;
    /**
     * The six booleans follow one another, so adding or removing one shifts every later flag at
     * the call without a type error.
     */
    public final boolean $enabled;
    public final boolean $flagTwo;
    public final boolean $flagThree;
    public final boolean $flagFour;
    public final boolean $toggleBanner;
    public final boolean $flagSix;
    /**
     * Two Function1 slots, $onAction and $onAddressAction, are interleaved with five Function0
     * slots; the constructor's backAction parameter lands in $onBackAction.
     */
    public final Function1 $onAction;
    public final Function0 $onClick;
    public final Function0 $onBackAction;
    public final Function1 $onAddressAction;
    public final Function0 $onFourthAction;
    public final Function0 $onFifthAction;
    public final Function0 $onSixthAction;
    /**
     * $modifier is the last captured argument; in the call the Composer from invoke comes right
     * after it, followed by the three flag words.
     */
    public final Modifier $modifier;
    /**
     * The three flag words reach cyviRelColumn as its last three arguments, in field order, each
     * through updateChangedFlags.
     */
    public final int $$changed;
    public final int $$changed$1;
    public final int $$changed$2;

    /**
     * Assigns each parameter to the field in the same position; nothing is checked, so nulls and
     * the callers' object references are kept exactly as given.
     */
    public ServicePointContent(String title, String subtitle, String body, String footer, String info, String subtotal, DeliveryPointType addressType, ServicePoint servicePoint, String price, String notice, boolean enabled, boolean flagTwo, boolean flagThree, boolean flagFour, boolean toggleBanner, boolean flagSix, Function1 onAction, Function0 onClick, Function0 backAction, Function1 onAddressAction, Function0 onFourthAction, Function0 onFifthAction, Function0 onSixthAction, Modifier modifier, int changed, int changed1, int changed2) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$body = body;
        this.$footer = footer;
        this.$info = info;
        this.$subtotal = subtotal;
        this.$addressType = addressType;
        this.$servicePoint = servicePoint;
        this.$price = price;
        this.$notice = notice;
        this.$enabled = enabled;
        this.$flagTwo = flagTwo;
        this.$flagThree = flagThree;
        this.$flagFour = flagFour;
        this.$toggleBanner = toggleBanner;
        this.$flagSix = flagSix;
        this.$onAction = onAction;
        this.$onClick = onClick;
        this.$onBackAction = backAction;
        this.$onAddressAction = onAddressAction;
        this.$onFourthAction = onFourthAction;
        this.$onFifthAction = onFifthAction;
        this.$onSixthAction = onSixthAction;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed$1 = changed1;
        this.$$changed$2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first int carries bit 0, the force flag, so only it gets | 1; the other two
        // pass through updateChangedFlags as stored. Argument order must match cyviRelColumn
        // exactly: many neighbouring arguments share a type, so a swap would still compile.
        CyviRelColumnKt.cyviRelColumn(this.$title, this.$subtitle, this.$body, this.$footer, this.$info, this.$subtotal, this.$addressType, this.$servicePoint, this.$price, this.$notice, this.$enabled, this.$flagTwo, this.$flagThree, this.$flagFour, this.$toggleBanner, this.$flagSix, this.$onAction, this.$onClick, this.$onBackAction, this.$onAddressAction, this.$onFourthAction, this.$onFifthAction, this.$onSixthAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed$1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed$2));
        // The call's own result is ignored and Unit.INSTANCE is returned, as the (Composer, Int)
        // -> Unit shape requires.
        return Unit.INSTANCE;
    }
}
