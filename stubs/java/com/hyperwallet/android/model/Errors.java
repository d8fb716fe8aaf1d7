// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry).
package com.hyperwallet.android.model;

import java.util.List;

public class Errors {

    private final List<Error> errors;

    public Errors(List<Error> errors) {
        this.errors = errors;
    }

    public List<Error> getErrors() {
        return errors;
    }
}
