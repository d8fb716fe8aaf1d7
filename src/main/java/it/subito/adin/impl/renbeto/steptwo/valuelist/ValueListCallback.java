/*
 * Zero-argument thunk with two behaviours chosen by kind; each one reads ref and the integer i.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueListCallback implements Function0 {

    public final int kind;
    public final Object ref;
    public final int i;

    public ValueListCallback(
        Object ref,
        int i,
        int kind
    ) {
        this.kind = kind;
        this.ref = ref;
        this.i = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0: ref must be a Function1, which receives i boxed, and Unit is returned.
            case 0: {
                Integer scrollPosition = i;
                ((Function1) ref).invoke(scrollPosition);

                return Unit.INSTANCE;
            }

            // Any other kind treats ref as a Context and i as a dimension resource ID, and returns
            // that dimension's pixel size boxed as an Integer.
            default: {
                return Integer.valueOf(((Context) ref).getResources().getDimensionPixelSize(i));
            }
        }
    }
}
