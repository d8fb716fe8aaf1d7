/*
 * Sends the postal code field's text to the payout form fragment as an OnPostalCodeChanged intent
 * after each edit, with surrounding whitespace trimmed.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform;

import kotlin.text.StringsKt;
import android.text.Editable;
import android.text.TextWatcher;

public final class PostalCodeTextWatcher implements TextWatcher {
    final PayoutUserFormFragment fragment;

    /**
     * Left empty because only the finished text in afterTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public PostalCodeTextWatcher(PayoutUserFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is skipped. Otherwise " 20100 " is dispatched as "20100". The text stays
        // a string, so leading zeros are kept and no format is checked here.
        if (editable != null) {
            PayoutUserFormFragment payoutUserFormFragment = this.fragment;
            PayoutUserFormViewIntent.OnPostalCodeChanged onPostalCodeChanged = new PayoutUserFormViewIntent.OnPostalCodeChanged(StringsKt.trim(editable.toString()).toString());
            payoutUserFormFragment.dispatchIntent(onPostalCodeChanged);
        }
    }
}
