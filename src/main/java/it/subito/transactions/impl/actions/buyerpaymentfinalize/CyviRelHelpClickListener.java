package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import android.view.View;

import kotlin.reflect.KProperty;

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
        KProperty<Object>[] delegatedProperties = CyviRelFragment.bindingProperties;
        ((CyviRelPresenter) this.fragment.getPresenter()).onBackClick();
    }
}
