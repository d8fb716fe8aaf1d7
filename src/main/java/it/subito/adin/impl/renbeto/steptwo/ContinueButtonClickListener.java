/*
 * Click listener for the continue button that dispatches the fragment's continue intent.
 */
package it.subito.adin.impl.renbeto.steptwo;

import android.view.View;

public final class ContinueButtonClickListener implements View.OnClickListener {
    public final QuasaRenTwoFragment fragment;

    public ContinueButtonClickListener(QuasaRenTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is not attached to an activity. If the window has
        // a focused view, that view loses focus before the intent goes out.
        View currentFocus = fragment.requireActivity().getWindow().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        fragment.dispatchIntent(QuasaRenTwoViewIntent.OnButtonContinueClicked.INSTANCE);
    }
}
