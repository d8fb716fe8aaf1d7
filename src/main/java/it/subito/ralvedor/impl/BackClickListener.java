/*
 * Turns a click on the view into a BackClick intent of type APP_BAR, dispatched to the
 * RalveDorFragment given at construction.
 */
package it.subito.ralvedor.impl;

import android.view.View;

import reflect.Property;

public final class BackClickListener implements View.OnClickListener {

    public final RalveDorFragment fragment;

    public BackClickListener(RalveDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Property<Object>[] properties = RalveDorFragment.delegatedProperties;
        // Each click creates a new BackClick intent carrying the APP_BAR back type.
        RalveDorViewIntent.BackClick click = new RalveDorViewIntent.BackClick(RalveDorViewIntent.BackClick.BackType.APP_BAR);
        this.fragment.dispatch(click);
    }
}
