/*
 * Exposes a non-null set of callbacks, each taking a Boolean and returning Unit.
 */
package callbacks;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface BooleanListenerHolder {

    @NotNull
    Set<Function1<Boolean, Unit>> getListeners();
}
