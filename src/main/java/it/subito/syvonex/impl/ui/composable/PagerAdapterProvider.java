/*
 * Zero-argument callback with two behaviours chosen by $type, each expecting a different receiver.
 * Type 0 treats the receiver as a Function1 and sends it the MmtDestination singleton. Any other
 * type treats it as a FullscreenGalleryActivity and returns the MellaTec adapter of its view
 * pager. A receiver of the wrong kind makes the cast throw ClassCastException.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.viewpager.widget.PagerAdapter;

import mellatec.view.MellaTecBaseAdapter;

import adin.thankyou.Destination;

import it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PagerAdapterProvider implements Function0 {
    public final int $type;
    public final Object $receiver;

    public PagerAdapterProvider(Object obj, int i) {
        this.$type = i;
        this.$receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.$receiver;
        switch ($type) {
            case 0:
                Destination.MmtDestination mmtDestination = Destination.MmtDestination.INSTANCE;
                ((Function1) obj).invoke(mmtDestination);
                return Unit.INSTANCE;
            default:
                int i = FullscreenGalleryActivity.stability;
                PagerAdapter adapter = ((FullscreenGalleryActivity) obj).getBinding().viewPager.getAdapter();
                // A missing adapter and an adapter of another class both end in the
                // NullPointerException below. Callers therefore get either a usable adapter or an
                // exception, never null.
                MellaTecBaseAdapter mellaTecBaseAdapter = adapter instanceof MellaTecBaseAdapter ? (MellaTecBaseAdapter) adapter : null;
                if (mellaTecBaseAdapter != null) {
                    return mellaTecBaseAdapter;
                }
                throw new NullPointerException("The adapter is not attached to the pager");
        }
    }
}
