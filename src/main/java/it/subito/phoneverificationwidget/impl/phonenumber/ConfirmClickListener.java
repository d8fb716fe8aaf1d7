package it.subito.phoneverificationwidget.impl.phonenumber;

import android.view.View;

import reflection.DelegatedProperty;

/**
 * Every click on the view becomes a ConfirmClick intent on the fragment. Which view was clicked is
 * ignored.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final InsertNumberFragment fragment;

    public ConfirmClickListener(InsertNumberFragment insertNumberFragment) {
        this.fragment = insertNumberFragment;
    }

    @Override
    public final void onClick(View view) {
        DelegatedProperty<Object>[] properties = InsertNumberFragment.$$delegatedProperties;
        this.fragment.dispatchIntent(InsertNumberViewIntent.ConfirmClick.INSTANCE);
    }
}
