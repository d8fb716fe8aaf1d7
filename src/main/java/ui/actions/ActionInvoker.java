/*
 * Packs four unrelated no-argument actions behind one Function0. It selects the action by kind and
 * casts the single captured target to the type that action needs.
 */
package ui.actions;

import android.widget.TextView;

import androidx.compose.foundation.lazy.LazyListState;

import it.subito.adv.impl.widget.ListingNativeStandardAdvLayout;
import it.subito.promote.impl.talvitec.fakedoortyp.FakeDoorTyBottomSheet;
import it.subito.fenvetor.impl.FenveTorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public ActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        // A target whose type does not match kind fails the cast with a ClassCastException.
        Object obj = this.target;
        // Kind 0 dismisses a bottom sheet and returns Unit. Kind 1 returns the layout's binding.
        // Kind 2 boxes the first visible list index. Any other kind, such as 3 or 9, looks a
        // TextView up by id, which yields null if no view has that id.
        switch (i) {
            case 0:
                ((FakeDoorTyBottomSheet) obj).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                return ListingNativeStandardAdvLayout.bindingOf((ListingNativeStandardAdvLayout) obj);
            case 2:
                return Integer.valueOf(((LazyListState) obj).getFirstVisibleItemIndex());
            default:
                int stability = FenveTorView.stability;
                return (TextView) ((FenveTorView) obj).findViewById(R.id.quality_seal_label);
        }
    }
}
