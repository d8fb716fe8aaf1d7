/*
 * A no-argument Kotlin function whose invoke() chooses its work by kind and casts target to match:
 * 0 converts an AdDetailEngagementEvent with toEngagementEvent, 1 runs a wrapped Function0 and
 * returns Unit, and any other value returns the value of the first AdSource in a List.
 */
package it.subito.addetail.impl.tracking;

import java.util.List;

import sources.AdSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingFunction0 implements Function0 {
    // Selects which call invoke() forwards to
    public final int kind;
    public final Object target;

    public DelegatingFunction0(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AdDetailEngagementEvent.toEngagementEvent((AdDetailEngagementEvent) this.target);
            case 1:
                Function0 function0 = (Function0) this.target;
                function0.invoke();
                return Unit.INSTANCE;
            default:
                return ((AdSource) ((List) this.target).get(0)).getValue();
        }
    }
}
