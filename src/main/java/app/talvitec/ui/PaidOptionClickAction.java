/*
 * A no-argument click handler that passes a value read from target to callback, with kind deciding
 * how target is read.
 */
package app.talvitec.ui;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;
import reviews.model.Review;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaidOptionClickAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final Object target;

    public PaidOptionClickAction(int kind, Object target, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 calls callback without a null check, so callback must be non-null here,
                // and target must be a FormattedPaidOptionGroup.
                this.callback.invoke(((FormattedPaidOptionGroup) this.target).getGroup());
                break;
            default:
                Function1 callback = this.callback;
                // Other kinds skip the call when callback is null; target must be a Review.
                if (callback != null) {
                    callback.invoke(((Review) this.target).getReviewer());
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
