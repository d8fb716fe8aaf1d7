package it.subito.transactions.impl.actions.sellershowpurchase.userform;

import kotlin.text.StringsKt;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends an intent with the company name text after every edit, so typing produces one intent per
 * keystroke. Only the settled text is used.
 */
public final class CompanyNameTextWatcher implements TextWatcher {
    final PayoutUserFormFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public CompanyNameTextWatcher(PayoutUserFormFragment payoutUserFormFragment) {
        this.fragment = payoutUserFormFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable sends nothing.
        if (editable != null) {
            PayoutUserFormFragment payoutUserFormFragment = this.fragment;
            PayoutUserFormViewIntent.OnCompanyNameChanged onCompanyNameChanged = new PayoutUserFormViewIntent.OnCompanyNameChanged(StringsKt.trim(editable.toString()).toString());
            payoutUserFormFragment.dispatchIntent(onCompanyNameChanged);
        }
    }
}
