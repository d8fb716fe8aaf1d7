/*
 * Click listener that forwards any tap on its view to the stored fragment as the CloseClick view
 * intent singleton, ignoring the clicked view itself.
 */
package it.subito.phoneverificationwidget.impl.phonenumber;

import android.view.View;


public final class CloseClickListener implements View.OnClickListener {
    public final InsertNumberFragment fragment;

    public CloseClickListener(InsertNumberFragment insertNumberFragment) {
        this.fragment = insertNumberFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchViewIntent(InsertNumberViewIntent.CloseClick.INSTANCE);
    }
}
