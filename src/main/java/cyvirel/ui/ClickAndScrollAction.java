/*
 * Packs six unrelated no-argument actions into one Function0 class, selected by the $kind given at
 * construction, while $target holds the one object the chosen action works on and is cast to the
 * type that kind expects. Kinds 0, 3 and the default perform an effect and return Unit, while
 * kinds 1, 2 and 4 return a value: a pixel size, a button bar and a boolean.
 */
package cyvirel.ui;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import app.transactions.domain.DeliveryPointType;

import it.subito.adin.legacy.impl.activities.BaseActivity;
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl;
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent;
import it.subito.publishedadsbottomsheet.impl.CategoryBarView;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAndScrollAction implements Function0 {
    /**
     * A $kind with no matching case falls to default, which casts $target to
     * BuyerItemReturnFragment; a target of the wrong type for its kind throws ClassCastException
     * at invoke, not at construction.
     */
    public final int $kind;
    public final Object $target;

    public ClickAndScrollAction(Object target, int kind) {
        this.$kind = kind;
        this.$target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.$target;
        switch ($kind) {
            case 0: {
                DeliveryPointType addressType = DeliveryPointType.USER_ADDRESS;
                ((Function1) target).invoke(addressType);
                return Unit.INSTANCE;
            }
            case 1: {
                return ((CategoryBarView) target).getResources().getDimensionPixelSize(2131165383);
            }
            case 2:
                return BaseActivity.Companion.getButtonBar((BaseActivity) target);
            case 3: {
                SyvoNexViewIntent.MultigestionaliClick intent = SyvoNexViewIntent.MultigestionaliClick.INSTANCE;
                ((SyvoNexModelImpl) target).emitIntent(intent);
                return Unit.INSTANCE;
            }
            case 4: {
                // True when the last visible item is within the final seven items of the list
                LazyListState state = (LazyListState) target;
                LazyListItemInfo info = CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                // Example: with 20 items the threshold is 13, so a last visible index of 13 gives
                // true and 12 gives false; no visible items also gives true, and with fewer than 7
                // items the threshold is negative, so any visible item passes.
                return info == null || info.getIndex() >= state.getLayoutInfo().getTotalItemsCount() - 7;
            }
            default:
                ((BuyerItemReturnFragment) target).requireActivity().finish();
                return Unit.INSTANCE;
        }
    }
}
