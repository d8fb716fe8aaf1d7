/*
 * A deferred no-argument action whose variant decides how the untyped target and source are read.
 * Variant 0 wraps the source's ad in an AdSelected action and feeds it to the target callback. Any
 * other variant builds a serial descriptor from the target string and the source, and returns that
 * descriptor instead of Unit.
 */
package it.subito.syvonex.impl.ui.composable;

import adin.thankyou.AdDetailAction;
import builders.DescriptorBuilderAction;
import it.subito.syvonex.impl.ui.model.BottomState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.serialization2.t0_2;

public final class SyvoNexDeferredAction implements Function0 {
    // Selects which of the two behaviours this instance runs.
    public final int variant;
    public final Object target;
    public final Object source;

    /**
     * Nothing checks that target and source match the variant; a wrong pairing fails with
     * ClassCastException only when invoke runs.
     */
    public SyvoNexDeferredAction(int variant, Object target, Object source) {
        this.variant = variant;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    AdDetailAction.AdSelected action = new AdDetailAction.AdSelected(((BottomState) source).getAd());
                    ((Function1) target).invoke(action);
                    return Unit.INSTANCE;
                }
            default:
                {
                    wk.n_2.d kind = wk.n_2.d.a;
                    kotlinx.serialization.descriptors.SerialDescriptor[] parameters = new kotlinx.serialization.descriptors.SerialDescriptor[0];
                    DescriptorBuilderAction builder = new DescriptorBuilderAction((t0_2) source, 6);
                    // Each call builds a fresh builder around the source and passes an empty
                    // SerialDescriptor array, so no parameter descriptors are supplied.
                    return wk.l_2.c((String) target, kind, parameters, builder);
                }
        }
    }
}
