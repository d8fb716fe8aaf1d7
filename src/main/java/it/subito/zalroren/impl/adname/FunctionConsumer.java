/*
 * Forwards each accepted item to the wrapped function, cast according to kind: 0 means a
 * DialogResultHandler and any other value means a MapMarkerFunction. A function of the other type
 * fails with ClassCastException.
 */
package it.subito.zalroren.impl.adname;

import callbacks.ItemConsumer;

import it.subito.map.impl.MapMarkerFunction;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements ItemConsumer {
    public final int kind;
    public final Function1 function;

    public FunctionConsumer(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((DialogResultHandler) this.function).invoke(obj);
                break;
            default:
                ((MapMarkerFunction) this.function).invoke(obj);
                break;
        }
    }
}
