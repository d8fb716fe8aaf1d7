/*
 * Captures every argument of one styled text field call so Compose can rebuild that field inside
 * its recompose scope. The constructor copies twenty-seven values into final fields. When invoked
 * with the current Composer, invoke passes them all to CactusTextFieldKt.delegateStyledTextField
 * and returns what that call returns. The three change masks are reworked on each invoke; every
 * other value stays exactly as captured, so a new text, colour or callback needs a new instance.
 */
package app.ui.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    /**
     * Text shown in the field; it is never changed here, so edits reach the caller only through
     * onValueChange.
     */
    public final String text;
    public final Function1 onValueChange;
    public final String placeholder;
    public final FieldSize fieldState;
    public final TrailingIndicator fieldColors;
    public final TextFieldAffix fieldLayout;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final VisualTransformation visualTransformation;
    /**
     * minLines and maxLines are forwarded without any check, so a minimum above the maximum is not
     * caught here.
     */
    public final int minLines;
    public final int maxLines;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    /**
     * Colours are held as packed long values, not Color objects, which leaves three same-typed
     * longs side by side in both the constructor and the call.
     */
    public final long textColor;
    public final long backgroundColor;
    public final long cursorColor;
    public final Alignment.Vertical verticalAlignment;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final Function0 trailingContent;
    public final Modifier modifier;
    /**
     * Compose change masks for three groups of arguments, stored as the caller gave them and only
     * reworked inside invoke.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    public TextFieldContent(String text, Function1 onValueChange, String placeholder, FieldSize fieldState, TrailingIndicator fieldColors, TextFieldAffix fieldLayout, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, VisualTransformation visualTransformation, int minLines, int maxLines, boolean enabled, boolean readOnly, boolean isError, long textColor, long backgroundColor, long cursorColor, Alignment.Vertical verticalAlignment, PaddingValues contentPadding, MutableInteractionSource interactionSource, Shape shape, Function0 trailingContent, Modifier modifier, int changedFlags, int changedFlags2, int changedFlags3) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.fieldState = fieldState;
        this.fieldColors = fieldColors;
        this.fieldLayout = fieldLayout;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.isError = isError;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cursorColor = cursorColor;
        this.verticalAlignment = verticalAlignment;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.trailingContent = trailingContent;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast assumes Compose passes its Composer first; any other object here throws
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        String text = this.text;
        FieldSize fieldState = this.fieldState;
        // Each mask is rebuilt on every invoke from the stored value, so repeated recompositions
        // all start from the same captured inputs.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Unlike the first mask, the second and third go to updateChangedFlags without 1 being
        // OR-ed in; a stored 0 is sent as updateChangedFlags(0).
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // Arguments go by position, in an order unlike the fields: ints, then longs, then objects
        // around the composer. Swapping two same-typed ones, such as textColor and backgroundColor
        // (both long), still compiles but mixes the colours. The masks are passed through
        // updateChangedFlags, with the force bit set on the first.
        return CactusTextFieldKt.delegateStyledTextField(this.minLines, this.maxLines, changedFlags, changedFlags2, changedFlags3, this.textColor, this.backgroundColor, this.cursorColor, this.interactionSource, this.contentPadding, this.keyboardActions, this.keyboardOptions, composer, this.verticalAlignment, this.modifier, this.shape, this.textStyle, this.visualTransformation, this.fieldColors, fieldState, this.fieldLayout, text, this.placeholder, this.trailingContent, this.onValueChange, this.enabled, this.readOnly, this.isError);
    }
}
