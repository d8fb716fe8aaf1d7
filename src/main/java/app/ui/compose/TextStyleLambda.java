/*
 * Captures the arguments of a text field's leading content composable so it can be re-invoked as a
 * Function2 of a Composer and an Integer. invoke unboxes the Integer, throwing on null, and
 * ignores it. It sets bit 0 of the stored flags, passes them through
 * RecomposeScopeImplKt.updateChangedFlags, calls TextFieldComposables.textFieldStart and returns
 * Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleLambda implements Function2 {
    public final FieldSize content;
    public final TrailingIndicator icon;
    public final TextStyle textStyle;
    public final long color;
    public final Modifier modifier;
    public final int changedFlags;

    public TextStyleLambda(FieldSize content2, TrailingIndicator icon2, TextStyle textStyle2, long j, Modifier modifier, int i) {
        this.content = content2;
        this.icon = icon2;
        this.textStyle = textStyle2;
        this.color = j;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Stored flags of 0 become 1 before updateChangedFlags, so the first bit is always on when
        // the callee receives them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Unlike the header lambdas, this callee takes the composer and flags as its last two
        // arguments.
        TextFieldComposables.textFieldStart(this.content, this.icon, this.textStyle, this.color, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
