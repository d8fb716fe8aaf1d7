// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry): a failed call
// with the errors it reports.
package com.hyperwallet.android.exception;

import com.hyperwallet.android.model.Errors;

public class HyperwalletException extends Exception {

    private final Errors errors;

    public HyperwalletException(Errors errors) {
        super(errors.getErrors().isEmpty() ? null : errors.getErrors().get(0).getMessage());
        this.errors = errors;
    }

    public Errors getErrors() {
        return errors;
    }
}
