/*
 * Click listener that turns every click on its view into the fragment's back-button intent; the
 * clicked view itself is ignored.
 */
package it.subito.adin.impl.renbeto.steptwo;

import android.view.View;

public final class BackButtonClickListener implements View.OnClickListener {
    public final QuasaRenTwoFragment fragment;

    public BackButtonClickListener(QuasaRenTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dispatchIntent(QuasaRenTwoViewIntent.OnBackButtonClicked.INSTANCE);
    }
}
