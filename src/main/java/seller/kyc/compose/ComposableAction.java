/*
 * A two-argument Compose function object (Composer, Integer) that re-invokes one of four
 * composables with arguments captured at construction. The mode field picks the target, and the
 * three generic fields hold different types per mode. The invoke method casts each field back to
 * the type its mode expects, so the constructor and mode must agree or a ClassCastException
 * follows. Modes 0, 1 and the default pass the stored changed flags with bit 0 set through
 * updateChangedFlags, while mode 2 passes them unchanged.
 */
package seller.kyc.compose;

import app.style.CactusRibbonKt;
import app.style.RibbonSize;
import app.style.RibbonTextStyle;
import app.style.TextOnly;

import ads.labels.FilterOptionFiltersRowItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.imagepickercompose.impl.gallery.ImageGalleryContentKt;
import it.subito.selvora.impl.filtersactivity.composable.RangeSelectionItemKt;
import it.subito.transactions.api.common.domain.UserAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    /**
     * 0 is the address item, 1 the ribbon, 2 the gallery notification, and any other value the
     * range selection row.
     */
    public final int mode;
    /**
     * The first argument of the target: a UserAddress, a RibbonTextStyle, a String or a filter
     * option, depending on mode.
     */
    public final Object address;
    /**
     * The second argument of the target: a Function0, a RibbonSize or a Function1, depending on
     * mode.
     */
    public final Object onAction;
    public final Modifier modifier;
    /**
     * The third argument of the target: a String, TextOnly or Function1. In mode 2 it comes before
     * address when passed to the callee.
     */
    public final Object value;
    /**
     * The changed bitmask captured from the original call, given back to the composable when it
     * runs again.
     */
    public final int changedFlags;

    /**
     * Always creates mode 0, the user-address item.
     */
    public ComposableAction(UserAddress userAddress, Function0 function0, Modifier modifier, String str, int i) {
        this.mode = 0;
        this.address = userAddress;
        this.onAction = function0;
        this.modifier = modifier;
        this.value = str;
        this.changedFlags = i;
    }

    /**
     * The mode comes from the last argument. Passing 1 gives the ribbon, and any value other than
     * 0, 1 or 2 reaches the default branch. The argument order here differs from the field order:
     * obj3 goes to value, and i is the flags.
     */
    public ComposableAction(Object obj, Object obj2, Object obj3, Modifier modifier, int i, int i2) {
        this.mode = i2;
        this.address = obj;
        this.onAction = obj2;
        this.value = obj3;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    /**
     * Always creates mode 2. The first string goes to value and the second to address, so the
     * callee receives them in that order.
     */
    public ComposableAction(String str, String str2, Function0 function0, Modifier modifier, int i) {
        this.mode = 2;
        this.value = str;
        this.address = str2;
        this.onAction = function0;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // Initialised only so it has a value on every path. Mode 2 never assigns it.
        int i2 = 0;
        Object obj3 = this.value;
        Object obj4 = this.address;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UserAddress userAddress = (UserAddress) obj4;
                Function0 function0 = (Function0) this.onAction;
                String str = (String) obj3;
                int i3 = this.changedFlags;
                // Setting bit 0 forces the composable to run. For example, flags 6 become 6 | 1 =
                // 7 before updateChangedFlags adjusts them.
                i2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                AcceptedCategoriesLoader.UserAddressItem(userAddress, function0, this.modifier, str, composer, i2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RibbonTextStyle ribbonTextStyle = (RibbonTextStyle) obj4;
                RibbonSize ribbonSize = (RibbonSize) this.onAction;
                TextOnly textOnly = (TextOnly) obj3;
                int i4 = this.changedFlags;
                // Same forcing step as mode 0, applied before calling the ribbon composable.
                i2 = RecomposeScopeImplKt.updateChangedFlags(i4 | 1);
                CactusRibbonKt.CactusRibbon(ribbonTextStyle, ribbonSize, textOnly, this.modifier, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                int i5 = this.changedFlags;
                String str2 = (String) obj4;
                // Returns the callee's own result instead of Unit and passes the raw flags first,
                // so no forcing bit is added here.
                return ImageGalleryContentKt.MediaAccessNotificationChanged(i5, composer3, modifier, (String) obj3, str2, (Function0) this.onAction);
            default:
                // Reached by any mode not 0, 1 or 2, which only the generic constructor can
                // produce.
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                FilterOptionFiltersRowItem option = (FilterOptionFiltersRowItem) obj4;
                Function1 function1 = (Function1) this.onAction;
                Function1 function12 = (Function1) obj3;
                int i6 = this.changedFlags;
                // Forces the run as in modes 0 and 1, then draws the range selection row with the
                // option and its two callbacks.
                i2 = RecomposeScopeImplKt.updateChangedFlags(i6 | 1);
                RangeSelectionItemKt.RangeSelectionItem(option, function1, function12, this.modifier, composer4, i2);
                return Unit.INSTANCE;
        }
    }
}
