/*
 * Captures every argument of a styled text field composable so it can be called later as a
 * Function2 of a Composer and an Integer. The constructor only stores values. invoke unboxes the
 * Integer, which throws on null, and discards it. It then passes the fields and the composer to
 * CactusTextFieldKt.delegateStyledTextFieldValue and returns that result directly. Unlike the
 * other text field lambdas in this package, the three flag words are forwarded unchanged, without
 * setting bit 0 or passing through updateChangedFlags.
 */
package app.ui.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DecoratedTextFieldLambda implements Function2 {
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final String label;
    public final FieldSize size;
    public final TrailingIndicator icon;
    public final TextFieldAffix affix;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final VisualTransformation visualTransformation;
    /**
     * minLines and maxLines are stored only; no check here keeps minLines at or below maxLines.
     */
    public final int minLines;
    public final int maxLines;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    /**
     * The three long values share a type, so swapping any two at a call site compiles and silently
     * changes the output.
     */
    public final long textColor;
    public final long backgroundColor;
    public final long cursorColor;
    public final Alignment.Vertical verticalAlignment;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final RoundedCornerShape shape;
    public final Function0 trailingContent;
    public final Modifier modifier;
    /**
     * Three flag words passed to the callee exactly as received.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * The parameters map by position. i and i2 become minLines and maxLines; z, z2 and z3 become
     * enabled, readOnly and isError; j, j2 and j3 become the three long values in field order; i3,
     * i4 and i5 become the three flag words. A callee's changed arguments go in last.
     */
    public DecoratedTextFieldLambda(TextFieldValue textFieldValue, Function1 function1, String str, FieldSize fieldSize, TrailingIndicator icon2, TextFieldAffix affix2, TextStyle textStyle2, KeyboardOptions keyboardOptions2, KeyboardActions keyboardActions2, VisualTransformation visualTransformation2, int i, int i2, boolean z, boolean z2, boolean z3, long j, long j2, long j3, Alignment.Vertical vertical, PaddingValues paddingValues, MutableInteractionSource interactionSource2, RoundedCornerShape roundedCornerShape, Function0 function0, Modifier modifier2, int i3, int i4, int i5) {
        this.value = textFieldValue;
        this.onValueChange = function1;
        this.label = str;
        this.size = fieldSize;
        this.icon = icon2;
        this.affix = affix2;
        this.textStyle = textStyle2;
        this.keyboardOptions = keyboardOptions2;
        this.keyboardActions = keyboardActions2;
        this.visualTransformation = visualTransformation2;
        this.minLines = i;
        this.maxLines = i2;
        this.enabled = z;
        this.readOnly = z2;
        this.isError = z3;
        this.textColor = j;
        this.backgroundColor = j2;
        this.cursorColor = j3;
        this.verticalAlignment = vertical;
        this.contentPadding = paddingValues;
        this.interactionSource = interactionSource2;
        this.shape = roundedCornerShape;
        this.trailingContent = function0;
        this.modifier = modifier2;
        this.changedFlags = i3;
        this.changedFlags2 = i4;
        this.changedFlags3 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        FieldSize size2 = this.size;
        int i = this.changedFlags2;
        int i2 = this.changedFlags3;
        // The callee's order differs from the field order. It starts with minLines, maxLines and
        // the three flag words, then the three long values, then the objects, with the composer in
        // fourteenth place and the three booleans last. Several parameters share a type (five
        // ints, three longs, three booleans), so this list must follow the callee's signature
        // position by position; a swap would not fail to compile.
        return CactusTextFieldKt.delegateStyledTextFieldValue(this.minLines, this.maxLines, this.changedFlags, i, i2, this.textColor, this.backgroundColor, this.cursorColor, this.interactionSource, this.contentPadding, this.shape, this.keyboardActions, this.keyboardOptions, composer, this.verticalAlignment, this.modifier, this.textStyle, this.value, this.visualTransformation, this.icon, size2, this.affix, this.label, this.trailingContent, this.onValueChange, this.enabled, this.readOnly, this.isError);
    }
}
