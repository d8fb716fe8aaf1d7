/*
 * Declares one contract for delivering AutocompleteTownItem values to a callback, scoped to a
 * LifecycleOwner.
 */
package autocomplete.model;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface LifecycleObserverBinder {
    void observe(@NotNull LifecycleOwner lifecycleOwner, @NotNull Function1<? super AutocompleteTownItem, Unit> callback);
}
