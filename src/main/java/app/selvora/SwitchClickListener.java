/*
 * Click listener whose single callback field is cast by kind. Kind 0 treats it as a
 * CallbackAdapter and passes a FilterOptionFiltersRowItem target. Any other kind treats it as an
 * AutocompleteLambda and passes a TrackingId.ResultId target.
 */
package app.selvora;

import android.view.View;

import ads.labels.FilterOptionFiltersRowItem;
import app.ui.chip.CallbackAdapter;
import trackingid.TrackingId;
import validation.AutocompleteLambda;

import kotlin.jvm.functions.Function1;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final Object target;

    /**
     * Parameter order is kind, target, callback, which differs from the field order.
     */
    public SwitchClickListener(int kind, Object target, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CallbackAdapter) this.callback).invoke((FilterOptionFiltersRowItem) this.target);
                return;
            default:
                {
                    // The target must match the kind, or the cast throws at click time.
                    TrackingId.ResultId result = (TrackingId.ResultId) this.target;
                    ((AutocompleteLambda) this.callback).invoke(result);
                    return;
                }
        }
    }
}
