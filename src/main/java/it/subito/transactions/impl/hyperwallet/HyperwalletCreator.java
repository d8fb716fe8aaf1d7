package it.subito.transactions.impl.hyperwallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Builds a result listener that reports back through the two functions it is given: the result, or
 * the error. Neither may be null.
 */
public interface HyperwalletCreator {
    @NotNull
    <T> HyperwalletResultListener<T> create(@NotNull Function1<? super T, Unit> success, @NotNull Function1<? super HyperwalletError, Unit> error);
}
