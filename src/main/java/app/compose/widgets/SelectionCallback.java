/*
 * A no-argument callback whose behaviour depends on kind. Kind 0 hands source, as a PaidOption, to
 * the Function1 held in target and returns Unit. Any other kind reads the list state held in
 * source and returns the index of its last visible item.
 */
package app.compose.widgets;

import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl;
import it.subito.promote.api.model.PaidOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements Function0 {

    public final Object target;
    public final Object source;
    public final int kind;

    public SelectionCallback(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke((PaidOption) source);
                return Unit.INSTANCE;
            default:
                ((SingleSelectionBottomSheetDialogFragmentImpl) target).getClass();
                Object obj = CollectionsKt.lastOrNull(
                        ((LazyListState) source).getLayoutInfo().getVisibleItemsInfo()
                );
                // With items 3 to 7 visible, the last one gives index 7; when nothing is visible,
                // lastOrNull yields null and 0 is returned.
                if (obj != null) {
                    return ((LazyListItemInfo) obj).getIndex();
                }
                return 0;
        }
    }
}
