/*
 * Bundles several no-argument callbacks into one Function0 and picks the action at invoke time
 * from the stored selector. Each selector expects a target of a specific type, and a mismatched
 * pairing fails with ClassCastException at the cast.
 */
package it.subito.addetail.impl.ui.blocks.advertiser;

import android.content.Context;

import it.subito.boxinfo.impl.BoxInfoViewImpl;
import it.subito.boxinfo.impl.BoxInfoViewIntent;
import it.subito.common.ui.formatters.ProDealerTypeFormatter;
import it.subito.common.ui.widget.CactusCheckBoxGroupItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shared lambda body; {@code which} selects the action run on the captured target. */
public final class AdvertiserSwitchFunction implements Function0 {
    public final int which;
    public final Object target;

    public AdvertiserSwitchFunction(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        // Selector 0 builds a ProDealerTypeFormatter from a Context and returns it. Every other
        // case returns Unit after its side effect, and any value other than 0 to 2 runs the target
        // itself.
        switch (this.which) {
            case 0:
                int stable = AdvertiserProHeaderView.$stable;
                return new ProDealerTypeFormatter((Context) obj);
            case 1:
                ((BoxInfoViewImpl) obj).dispatchViewIntent(BoxInfoViewIntent.DiscoverMoreClicked.INSTANCE);
                return unit;
            case 2:
                ((CactusCheckBoxGroupItemView) obj).setOnClickListener(null);
                return unit;
            default:
                ((Function0) obj).invoke();
                return unit;
        }
    }
}
