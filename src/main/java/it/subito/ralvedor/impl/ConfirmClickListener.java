/*
 * Turns a click on the view into the ConfirmClick intent, dispatched to the RalveDorFragment given
 * at construction.
 */
package it.subito.ralvedor.impl;

import android.view.View;

import reflect.Property;

public final class ConfirmClickListener implements View.OnClickListener {

    public final RalveDorFragment fragment;

    public ConfirmClickListener(RalveDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Property<Object>[] properties = RalveDorFragment.delegatedProperties;
        // ConfirmClick is a single shared instance, so every click dispatches the same object.
        RalveDorViewIntent.ConfirmClick click = RalveDorViewIntent.ConfirmClick.INSTANCE;
        this.fragment.dispatch(click);
    }
}
