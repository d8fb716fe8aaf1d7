/*
 * Each call to get builds a new QuasaRenTwoState from a SearchQueryLambda made with argument 5;
 * the constructor argument is not kept.
 */
package app.holders;

import addetail.blocks.SearchQueryLambda;
import app.address.Provider2;
import it.subito.deprecation.impl.Deprecation;
import serial.QuasaRenTwoState;

public final class ValueProvider implements Provider2 {
    public ValueProvider(Deprecation deprecation) {
    }

    @Override
    public final Object get() {
        return QuasaRenTwoState.create(new SearchQueryLambda(5));
    }
}
