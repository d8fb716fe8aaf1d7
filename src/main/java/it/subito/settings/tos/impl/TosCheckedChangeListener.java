/*
 * Bridges a CompoundButton's checked-state change to
 * TermsOfServiceFragment.restoreGeneralCondition. It passes the fragment captured at construction
 * and the new checked value; the button itself is not passed on.
 */
package it.subito.settings.tos.impl;

import android.widget.CompoundButton;

public final class TosCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TermsOfServiceFragment fragment;

    public TosCheckedChangeListener(TermsOfServiceFragment termsOfServiceFragment) {
        this.fragment = termsOfServiceFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TermsOfServiceFragment.restoreGeneralCondition(this.fragment, isChecked);
    }
}
