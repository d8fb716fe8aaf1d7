/*
 * Holds every argument of one call to ShipmentAddressColumn.addressColumn so the Compose runtime
 * can run that call again. When invoked with a Composer and a change value, it reads the stored
 * fields back. It then repeats the call with the same eight address fields, flags, length, mode,
 * callbacks, modifier and scaffold state, passing the given Composer and masks recomputed from the
 * stored ones. Every field is final and set once by the constructor, so nothing changes between
 * invocations.
 */
package shipment.composable;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.shipment.AddressFieldMode;
import it.subito.transactions.impl.actions.shipment.AddressFormField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: ShipmentAddressColumn.kt */
public final class ShipmentAddressColumnBlock implements Function2 {
    /**
     * The eight fields go to addressColumn in order, first to eighth. Swapping two here would hand
     * them to different parameters.
     */
    public final AddressFormField $addressField1;
    public final AddressFormField $addressField2;
    public final AddressFormField $addressField3;
    public final AddressFormField $addressField4;
    public final AddressFormField $addressField5;
    public final AddressFormField $addressField6;
    public final AddressFormField $addressField7;
    public final AddressFormField $addressField8;
    public final boolean $enabled;
    public final boolean $isReadonly;
    public final int $maxLength;
    public final Function0<Unit> $onClickFirst;
    public final Function0<Unit> $onClickSecond;
    public final Function0<Unit> $onClickThird;
    /**
     * The Modifier and ScaffoldState are stored under these names and passed as the two arguments
     * right before the Composer.
     */
    public final Modifier $this_run;
    public final ScaffoldState $this_run2;
    public final AddressFieldMode $viewModel;
    /**
     * The caller's change and default masks, from which the masks of each repeated call are
     * derived.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * The AddressFieldMode arrives as shipmentState but is stored in $viewModel. It comes before
     * the three click callbacks here, yet after them in the field list.
     */
    public ShipmentAddressColumnBlock(AddressFormField addressField1, AddressFormField addressField2,
            AddressFormField addressField3, AddressFormField addressField4, AddressFormField addressField5,
            AddressFormField addressField6, AddressFormField addressField7, AddressFormField addressField8,
            boolean enabled, boolean isReadonly, int maxLength, AddressFieldMode shipmentState, Function0 onClickFirst,
            Function0 onClickSecond, Function0 onClickThird, Modifier modifier, ScaffoldState scaffoldState,
            int changed, int defaults) {
        this.$addressField1 = addressField1;
        this.$addressField2 = addressField2;
        this.$addressField3 = addressField3;
        this.$addressField4 = addressField4;
        this.$addressField5 = addressField5;
        this.$addressField6 = addressField6;
        this.$addressField7 = addressField7;
        this.$addressField8 = addressField8;
        this.$enabled = enabled;
        this.$isReadonly = isReadonly;
        this.$maxLength = maxLength;
        this.$viewModel = shipmentState;
        this.$onClickFirst = onClickFirst;
        this.$onClickSecond = onClickSecond;
        this.$onClickThird = onClickThird;
        this.$this_run = modifier;
        this.$this_run2 = scaffoldState;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored change mask before normalizing it with
        // updateChangedFlags. The default mask is normalized without change.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        AddressFormField addressField1 = this.$addressField1;
        AddressFormField addressField2 = this.$addressField2;
        AddressFormField addressField3 = this.$addressField3;
        AddressFormField addressField4 = this.$addressField4;
        AddressFormField addressField5 = this.$addressField5;
        AddressFormField addressField6 = this.$addressField6;
        AddressFormField addressField7 = this.$addressField7;
        AddressFormField addressField8 = this.$addressField8;
        boolean enabled = this.$enabled;
        boolean isReadonly = this.$isReadonly;
        int maxLength = this.$maxLength;
        AddressFieldMode addressFieldMode = this.$viewModel;
        Function0<Unit> onClickFirst = this.$onClickFirst;
        Function0<Unit> onClickSecond = this.$onClickSecond;
        Function0<Unit> onClickThird = this.$onClickThird;
        Modifier modifier = this.$this_run;
        ScaffoldState scaffoldState = this.$this_run2;
        ShipmentAddressColumn.addressColumn(addressField1, addressField2, addressField3, addressField4, addressField5, addressField6, addressField7, addressField8, enabled, isReadonly, maxLength, addressFieldMode, onClickFirst, onClickSecond, onClickThird, modifier, scaffoldState, composer, changedFlags, defaultFlags);
        // The call is made only for its effect on composition, so Unit is returned.
        return Unit.INSTANCE;
    }
}
