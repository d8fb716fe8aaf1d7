/*
 * An AdImageResult that takes three listeners: one for an error with its Exception, one for a
 * result of type T, and one for plain success; each receives an AdImageResult first.
 */
package app.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface AsyncOperation<T> extends AdImageResult {
    void setOnError(@NotNull Function2<? super AdImageResult, ? super Exception, Unit> callback);

    void setOnResult(@NotNull Function2<? super AdImageResult, ? super T, Unit> callback);

    void setOnSuccess(@NotNull Function1<? super AdImageResult, Unit> callback);
}
