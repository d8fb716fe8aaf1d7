/*
 * Adapts a single-argument Kotlin function so that one class can carry two behaviours chosen by
 * kind. The owner holds the receiver and the payload holds the state or item to pass on. Each call
 * returns Unit.
 */
package renbeto.adapter;

import app.renbeto.widgetstate.FormWidgetState;

import ads.labels.FilterOptionFiltersRowItem;

import it.subito.common.ui.widget.CactusSegmentedControl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchingFunction(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FormWidgetState.SegmentedControlState segmentedControlState = (FormWidgetState.SegmentedControlState) this.payload;
                ((FormAdapter) this.owner).onAdTypeSelected(segmentedControlState, (CactusSegmentedControl.Item) obj);
                return Unit.INSTANCE;
            // Any kind other than 0 comes here; the argument is cast to Boolean and unboxed, so a
            // non-Boolean throws ClassCastException and null throws NullPointerException, but its
            // value is ignored and the payload item is passed to the owner function.
            default:
                ((Boolean) obj).booleanValue();
                ((Function1) this.owner).invoke((FilterOptionFiltersRowItem) this.payload);
                return Unit.INSTANCE;
        }
    }
}
