/*
 * Keeps the arguments of one TextFieldDecorationBox call, including the nested content composable,
 * so Compose can redraw the decoration around a field. invoke passes the stored values in field
 * order, then the current Composer and both refreshed change masks, and returns Unit rather than
 * any result from the call.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldRecomposeLambda implements Function2 {
    public final FieldSize fieldState;
    public final TrailingIndicator fieldColors;
    public final TextStyle textStyle;
    /**
     * Colour as a packed long; it sits between textStyle and label in the callee's argument list,
     * so its position there must be kept.
     */
    public final long color;
    public final String label;
    public final boolean enabled;
    public final Alignment.Vertical verticalAlignment;
    public final PaddingValues contentPadding;
    public final TextFieldAffix fieldLayout;
    public final Modifier modifier;
    /**
     * Inner composable of the same Function2 shape as this class, handed to the decoration box as
     * its content slot.
     */
    public final Function2 content;
    public final int changedFlags;
    public final int changedFlags2;

    public TextFieldRecomposeLambda(FieldSize fieldState, TrailingIndicator fieldColors, TextStyle textStyle, long color, String label, boolean enabled, Alignment.Vertical verticalAlignment, PaddingValues contentPadding, TextFieldAffix fieldLayout, Modifier modifier, Function2 content, int changedFlags, int changedFlags2) {
        this.fieldState = fieldState;
        this.fieldColors = fieldColors;
        this.textStyle = textStyle;
        this.color = color;
        this.label = label;
        this.enabled = enabled;
        this.verticalAlignment = verticalAlignment;
        this.contentPadding = contentPadding;
        this.fieldLayout = fieldLayout;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The first mask gets bit 1 OR-ed in before updateChangedFlags and the second goes in as
        // stored; a stored 4 and 0 become updateChangedFlags(5) and updateChangedFlags(0).
        TextFieldDecorationKt.TextFieldDecorationBox(this.fieldState, this.fieldColors, this.textStyle, this.color, this.label, this.enabled, this.verticalAlignment, this.contentPadding, this.fieldLayout, this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        // Function2 must return a value, so Unit is returned once the decoration box has been
        // emitted.
        return Unit.INSTANCE;
    }
}
