package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import android.view.View;

import kk.j_2;

/**
 * Calls onBackClick on the fragment's presenter. getPresenter() must return a
 * CyviRelPresenter or the cast throws.
 */
public final class CyviRelHelpClickListener implements View.OnClickListener {

    public final CyviRelFragment fragment;

    public CyviRelHelpClickListener(CyviRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        j_2<Object>[] delegatedProperties = CyviRelFragment.bindingProperties;
        ((CyviRelPresenter) this.fragment.getPresenter()).onBackClick();
    }
}
