/*
 * Accepts one callback that takes an Integer and returns Unit.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IntListenerRegistry {

    void registerIntListener(Function1<? super Integer, Unit> listener);
}
