/*
 * Defers one of four receiver calls behind a Function0. The kind code is checked at invoke time,
 * and the chosen call's value is returned unchanged.
 */
package callbacks;

import app.lazyvalues.LazyValueOwner;

import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.notifications.push.impl.marketingcloud.MarketingCloudPushNotifications;
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet;

import kotlin.jvm.functions.Function0;

public final class ViewDispatchAction implements Function0 {
    public final int kind;
    public final Object receiver;
    /**
     * Kinds 0 to 2 map to fixed handlers. Any other kind, not just 3, treats receiver as a
     * LazyValueOwner, so a mismatched kind fails only when invoked.
     */
    public ViewDispatchAction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CactusFieldLayout.onErrorUpdated((CactusFieldLayout) receiver);
            case 1:
                return MarketingCloudPushNotifications.observeSession((MarketingCloudPushNotifications) receiver);
            case 2:
                return AutocompleteTownBottomSheet.getAutocompleteEditText((AutocompleteTownBottomSheet) receiver);
            default:
                return LazyValueOwner.createLazyValue((LazyValueOwner) receiver);
        }
    }
}
