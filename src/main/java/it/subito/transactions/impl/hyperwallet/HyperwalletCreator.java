package it.subito.transactions.impl.hyperwallet;

import app.ui.bindings.DispatchingFunction;
import org.jetbrains.annotations.NotNull;
import validation.DispatchLambda;

/**
 * Builds a result listener that reports back through the two dispatch functions it is given.
 * Neither may be null.
 */
public interface HyperwalletCreator {
    @NotNull
    HyperwalletResultListener create(@NotNull DispatchLambda dispatchLambda, @NotNull DispatchingFunction dispatchingFunction);
}
