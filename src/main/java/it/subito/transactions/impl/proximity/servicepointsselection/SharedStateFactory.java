/*
 * Zero-argument function that returns SharedState.INSTANCE on every invoke(), so each caller
 * receives the same shared object.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import it.subito.transactions.impl.proximity.servicepointsselection.shared.SharedState;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class SharedStateFactory implements Function0 {

    @Override
    public final Object invoke() {
        return SharedState.INSTANCE;
    }
}
