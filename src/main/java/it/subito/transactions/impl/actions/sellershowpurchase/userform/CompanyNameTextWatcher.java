/*
 * Sends the company name field's text to the payout form fragment as an OnCompanyNameChanged
 * intent after each edit, with surrounding whitespace trimmed.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform;

import kotlin.text.StringsKt;
import android.text.Editable;
import android.text.TextWatcher;

public final class CompanyNameTextWatcher implements TextWatcher {
    final PayoutUserFormFragment fragment;

    /**
     * Left empty because only the final text handled in afterTextChanged matters.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public CompanyNameTextWatcher(PayoutUserFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is skipped. Otherwise " Acme Ltd  " is dispatched as "Acme Ltd", once
        // per edit, including edits that leave the field empty.
        if (editable != null) {
            PayoutUserFormFragment payoutUserFormFragment = this.fragment;
            PayoutUserFormViewIntent.OnCompanyNameChanged onCompanyNameChanged = new PayoutUserFormViewIntent.OnCompanyNameChanged(StringsKt.trim(editable.toString()).toString());
            payoutUserFormFragment.dispatchIntent(onCompanyNameChanged);
        }
    }
}
