/*
 * Function0 callback that clears the held text state to an empty string before running onClick, so
 * onClick already sees the cleared text. It always returns Unit.
 */
package app.ui.components2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearTextAndInvoke implements Function0 {
    public final MutableState textState;
    public final Function0 onClick;
    public ClearTextAndInvoke(MutableState textState, Function0 onClick) {
        this.textState = textState;
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        this.textState.setValue((Object)"");
        this.onClick.invoke();
        return Unit.INSTANCE;
    }
}
