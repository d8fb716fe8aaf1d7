/*
 * Builds themed Compose text fields: each public entry stacks an optional header, a styled input
 * box and a caption, for either plain String or TextFieldValue input. Both entries first turn
 * focus, enabled state, load state and field size into colors, text style, padding and alignment
 * through the private helper functions further down. Edits from the inner BasicTextField flow
 * through a remembered filter object, built from maxLength, predicate and the caller's callback,
 * before reaching the caller. The String path goes through styledTextFieldDefault to
 * styledTextField and lays children out with a custom Layout. The TextFieldValue path calls
 * styledTextFieldValue inside a Column.
 */
@file:JvmName("CactusTextFieldKt")

package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

/**
 * Horizontal alignment line exposed by the text field layout.
 */
private val baselineAlignmentLine = HorizontalAlignmentLine { first, second -> minOf(first, second) }

/**
 * Full cactus text field composable with label header and caption.
 */
@Composable
fun cactusTextField(
    modifier: Modifier = Modifier,
    text: String? = null,
    placeholder: String? = null,
    label: TextLabel? = null,
    loadState: LoadState? = null,
    textFieldSize: FieldSize = FieldSize.Medium,
    textFieldPrefix: TrailingIndicator = TrailingIndicator.Default,
    affixStyle: TextFieldAffix = TextFieldAffix.Default,
    enabled: Boolean = true,
    maxLines: Int = 1,
    minLines: Int = 1,
    readOnly: Boolean = false,
    revealText: Boolean = false,
    maxLength: Int = Integer.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onClick: Function0<Unit>? = null,
    onClickField: Function0<Unit>? = null,
    predicate: Function1<String, Boolean>? = null,
    onValueChange: Function1<String, Unit>? = null
) {
    // Focus comes from the same interactionSource that is later handed to the inner field, so the
    // border color follows that field's own focus; a caller sharing one source between fields
    // would see all of them react together.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Only LoadState.WithError counts as an error here, and borderColor gives it priority over
    // focus.
    val isError = loadState is LoadState.WithError
    // These values are read from the theme locals during composition, so a theme change recomposes
    // the field with new colors.
    val backgroundColor = backgroundColor(enabled)
    val borderColor = borderColor(isFocused, isError)
    val captionColor = captionColor(loadState)
    val textColor = textColor(enabled)
    val textStyle = textStyle(textFieldSize)
    // One shape instance is reused for the background, the border and the clip, so all three stay
    // aligned at the corners.
    val roundedCornerShape = RoundedCornerShape(Dimensions.cornerMd)
    // Only vertical padding is set here; horizontal insets are left to the decoration box content.
    val padding = PaddingValues(vertical = verticalPadding(textFieldSize))
    // Returns Top for the Area size and CenterVertically for the rest.
    val verticalAlignment = verticalAlignmentFor(textFieldSize)

    // The custom measure policy works in pixels, so the Dp spacing is rounded to whole pixels with
    // the current density before being passed in.
    val spacingSmPx = LocalDensity.current.run { Dimensions.spacingSm.roundToPx() }

    // The emitted children are the header (only when label is non-null), the field and the
    // caption, so there are either two or three of them; the policy receives label alongside the
    // spacing.
    Layout(
        content = {
            label?.let {
                // The counter shows the raw text length, with 0 when text is null, against
                // maxLength; the header's info action is onClick, separate from onClickField,
                // which goes to the input box.
                TextFieldHeader(
                    labelText = it.label,
                    optionalLabel = it.optionalLabel,
                    enabled = enabled,
                    showCounter = it.showCounter,
                    count = text?.length ?: 0,
                    maxCount = maxLength,
                    info = onClick
                )
            }

            val filter = remember(maxLength, predicate, onValueChange) {
                // Remembered with the limit, predicate and callback as keys, so a new object is
                // built only when one of them changes identity; a callback lambda created fresh on
                // each recomposition rebuilds it every time.
                MaxLengthStringFilter(maxLength, predicate, onValueChange)
            }

            styledTextFieldDefault(
                text = text ?: "",
                onValueChange = filter,
                placeholder = placeholder,
                textFieldSize = textFieldSize,
                textFieldPrefix = textFieldPrefix,
                affixStyle = affixStyle,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = visualTransformation,
                maxLines = maxLines,
                minLines = minLines,
                enabled = enabled,
                revealText = revealText,
                readOnly = readOnly,
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                textColor = textColor,
                verticalAlignment = verticalAlignment,
                contentPadding = padding,
                interactionSource = interactionSource,
                shape = roundedCornerShape,
                onClick = onClickField
            )

            TextFieldCaption(loadState, captionColor)
        },
        modifier = modifier,
        // Places the children using the spacing in pixels and the optional label.
        measurePolicy = SpacedColumnMeasurePolicy(spacingSmPx, label)
    )
}

/**
 * Full cactus text field composable with TextFieldValue support.
 */
@Composable
fun cactusTextFieldValue(
    value: TextFieldValue,
    modifier: Modifier,
    placeholder: String?,
    label: TextLabel?,
    loadState: LoadState?,
    textFieldSize: FieldSize = FieldSize.Medium,
    textFieldPrefix: TrailingIndicator = TrailingIndicator.Default,
    affixStyle: TextFieldAffix = TextFieldAffix.Default,
    enabled: Boolean = true,
    maxLines: Int = 1,
    minLines: Int = 1,
    readOnly: Boolean = false,
    revealText: Boolean = false,
    maxLength: Int = Integer.MAX_VALUE,
    interactionSource: MutableInteractionSource,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onClick: Function0<Unit>? = null,
    onClickField: Function0<Unit>? = null,
    onValueChange: Function1<TextFieldValue, Unit>? = null,
    predicate: Function1<String, Boolean>? = null
) {
    // This variant always uses a single line and no visual transformation.
    val focusInteractionSource = interactionSource
    // Focus is read from the caller's source. That same source is handed to the inner
    // field, so the border follows this field's own focus.
    val isFocused by focusInteractionSource.collectIsFocusedAsState()
    // The styling values are derived exactly as in cactusTextField, so both variants look the same
    // for the same size, state and enabled flag.
    val isError = loadState is LoadState.WithError
    val backgroundColor = backgroundColor(enabled)
    val borderColor = borderColor(isFocused, isError)
    val captionColor = captionColor(loadState)
    val textColor = textColor(enabled)
    val textStyle = textStyle(textFieldSize)
    val roundedCornerShape = RoundedCornerShape(Dimensions.cornerMd)
    val padding = PaddingValues(vertical = verticalPadding(textFieldSize))
    val verticalAlignment = verticalAlignmentFor(textFieldSize)

    // Keyed on the limit, predicate and callback. A new callback rebuilds the filter, and a new callback identity
    // on every recomposition rebuilds it every time.
    val filter = remember(maxLength, predicate, onValueChange) {
        // Wraps the TextFieldValue callback, so selection and composition changes reach the caller
        // through the same object as text edits.
        MaxLengthTextFieldValueFilter(maxLength, predicate, onValueChange)
    }

    // A plain Column with spacedBy replaces the custom Layout of the String variant; the spacing
    // stays in Dp, and the column always fills the width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start
    ) {
        // The header counter here always gets Integer.MAX_VALUE as its maximum and no info action,
        // whatever maxLength and onClick are.
        label?.let {
            TextFieldHeader(
                labelText = it.label,
                optionalLabel = it.optionalLabel,
                enabled = enabled,
                showCounter = it.showCounter,
                count = value.text.length,
                maxCount = Integer.MAX_VALUE,
                info = null
            )
        }

        // Passing 1 for both line bounds makes singleLine true inside styledTextFieldValue.
        styledTextFieldValue(
            maxLines = 1,
            minLines = 1,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            textColor = textColor,
            interactionSource = focusInteractionSource,
            contentPadding = padding,
            shape = roundedCornerShape,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            verticalAlignment = verticalAlignment,
            modifier = Modifier,
            textStyle = textStyle,
            value = value,
            visualTransformation = VisualTransformation.None,
            textFieldPrefix = textFieldPrefix,
            textFieldSize = textFieldSize,
            affixStyle = affixStyle,
            placeholder = placeholder,
            onClick = onClickField,
            onValueChange = filter,
            enabled = enabled,
            revealText = false,
            readOnly = readOnly
        )

        // The caption is always emitted and is given the color derived from loadState, which is
        // Color.Unspecified when there is no error or message.
        TextFieldCaption(loadState, captionColor)
    }
}

/**
 * Internal styled text field for a [TextFieldValue].
 */
@Composable
private fun styledTextFieldValue(
    maxLines: Int,
    minLines: Int,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    interactionSource: MutableInteractionSource,
    contentPadding: PaddingValues,
    shape: RoundedCornerShape,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    verticalAlignment: Alignment.Vertical,
    modifier: Modifier,
    textStyle: TextStyle,
    value: TextFieldValue,
    visualTransformation: VisualTransformation,
    textFieldPrefix: TrailingIndicator,
    textFieldSize: FieldSize,
    affixStyle: TextFieldAffix,
    placeholder: String?,
    onClick: Function0<Unit>?,
    onValueChange: Function1<TextFieldValue, Unit>,
    enabled: Boolean,
    revealText: Boolean,
    readOnly: Boolean
) {
    // Modifier order matters: the minimum size is set first, then the background and border are
    // drawn in the shape, then the clip bounds what follows, so a click ripple stays inside the
    // rounded corners. The test tag is applied last.
    val combinedModifier = Modifier.fillMaxWidth().withSizeConstraint(textFieldSize)
        .background(backgroundColor, shape)
        .border(Dimensions.hairlineWidth, borderColor, shape)
        .clip(shape)
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .testTag("basicTextFieldTestTag")

    // For example, maxLines = 1 and minLines = 1 gives a single-line field, while maxLines = 3 and
    // minLines = 1 gives a multi-line field that can grow up to three lines.
    val singleLine = maxLines == 1 && minLines == 1
    // Only the color is overridden, and only in the style given to BasicTextField; the decoration
    // box receives the unmerged textStyle.
    val mergedTextStyle = textStyle.copy(color = textColor)
    // When a click handler is present the field is disabled for editing, so taps reach the
    // clickable modifier instead of focusing the input. For example, enabled = true with a
    // non-null onClick gives false. Text and background colors still follow the caller's enabled
    // flag.
    val finalEnabled = enabled && onClick == null
    // revealText only cancels a PasswordVisualTransformation; any other transformation is kept
    // even when revealText is true.
    val finalVT = if (visualTransformation is PasswordVisualTransformation && revealText)
        VisualTransformation.None else visualTransformation

    // BasicTextField owns the editing state; the decoration box receives the current value and
    // draws the placeholder and affixes around the inner text.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = combinedModifier,
        enabled = finalEnabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = finalVT,
        interactionSource = interactionSource,
        decorationBox = TextFieldValueContent(
            value = value,
            textFieldSize = textFieldSize,
            textFieldPrefix = textFieldPrefix,
            textStyle = textStyle,
            borderColor = borderColor,
            placeholder = placeholder,
            verticalAlignment = verticalAlignment,
            contentPadding = contentPadding,
            affixStyle = affixStyle
        )
    )
}

/**
 * Internal styled text field for a plain String.
 */
@Composable
private fun styledTextField(
    maxLines: Int,
    minLines: Int,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    interactionSource: MutableInteractionSource,
    contentPadding: PaddingValues,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    verticalAlignment: Alignment.Vertical,
    modifier: Modifier,
    shape: Shape,
    textStyle: TextStyle,
    visualTransformation: VisualTransformation,
    textFieldPrefix: TrailingIndicator,
    textFieldSize: FieldSize,
    affixStyle: TextFieldAffix,
    text: String,
    placeholder: String?,
    onClick: Function0<Unit>?,
    onValueChange: Function1<String, Unit>,
    enabled: Boolean,
    revealText: Boolean,
    readOnly: Boolean
) {
    // This chain is the same as in styledTextFieldValue, so String and TextFieldValue fields get
    // identical sizing, drawing, clipping and click handling.
    val combinedModifier = Modifier.fillMaxWidth().withSizeConstraint(textFieldSize)
        .background(backgroundColor, shape)
        .border(Dimensions.hairlineWidth, borderColor, shape)
        .clip(shape)
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .testTag("basicTextFieldTestTag")

    // As in the TextFieldValue variant, the text color is merged only into the editor style, while
    // StringTextFieldContent gets the plain textStyle.
    val mergedTextStyle = textStyle.copy(color = textColor)
    // A non-null onClick turns the field into a tap target that cannot be edited, even if enabled
    // is true.
    val finalEnabled = enabled && onClick == null
    // For example, PasswordVisualTransformation with revealText = true shows the plain text, and
    // with revealText = false it stays masked.
    val finalVT = if (visualTransformation is PasswordVisualTransformation && revealText)
        VisualTransformation.None else visualTransformation

    // Single-line mode applies only when both bounds are 1; otherwise the line count comes from maxLines and minLines.
    val singleLine = maxLines == 1 && minLines == 1
    // Each edit is passed straight to onValueChange, which from cactusTextField is the remembered
    // filter; the shown text changes only when the caller passes a new text back in.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = combinedModifier,
        enabled = finalEnabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = finalVT,
        interactionSource = interactionSource,
        decorationBox = StringTextFieldContent(
            text = text,
            textFieldSize = textFieldSize,
            textFieldPrefix = textFieldPrefix,
            textStyle = textStyle,
            borderColor = borderColor,
            placeholder = placeholder,
            verticalAlignment = verticalAlignment,
            contentPadding = contentPadding,
            affixStyle = affixStyle
        )
    )
}

/**
 * Public styled text field for plain String input, delegating to [styledTextField].
 */
@Composable
fun styledTextFieldDefault(
    text: String,
    onValueChange: Function1<String, Unit>,
    placeholder: String?,
    textFieldSize: FieldSize,
    textFieldPrefix: TrailingIndicator,
    affixStyle: TextFieldAffix,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    maxLines: Int,
    minLines: Int,
    enabled: Boolean,
    revealText: Boolean,
    readOnly: Boolean,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    verticalAlignment: Alignment.Vertical,
    contentPadding: PaddingValues,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    onClick: Function0<Unit>?
) {
    // Every argument is forwarded unchanged, with Modifier as the modifier, so the private String
    // field can be reached from outside this file.
    styledTextField(
        maxLines = maxLines,
        minLines = minLines,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        textColor = textColor,
        interactionSource = interactionSource,
        contentPadding = contentPadding,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        verticalAlignment = verticalAlignment,
        modifier = Modifier,
        shape = shape,
        textStyle = textStyle,
        visualTransformation = visualTransformation,
        textFieldPrefix = textFieldPrefix,
        textFieldSize = textFieldSize,
        affixStyle = affixStyle,
        text = text,
        placeholder = placeholder,
        onClick = onClick,
        onValueChange = onValueChange,
        enabled = enabled,
        revealText = revealText,
        readOnly = readOnly
    )
}

/**
 * Gets vertical alignment based on field size.
 */
private fun verticalAlignmentFor(size: FieldSize): Alignment.Vertical {
    // The Area size fills its parent's height through withSizeConstraint, so its text is pinned to
    // the top; the fixed-height sizes center it.
    return when (size) {
        FieldSize.Small -> Alignment.CenterVertically
        FieldSize.Medium -> Alignment.CenterVertically
        FieldSize.Large -> Alignment.CenterVertically
        FieldSize.Area -> Alignment.Top
    }
}

/**
 * Gets the background color based on enabled state.
 */
@Composable
private fun backgroundColor(enabled: Boolean): Color {
    // Disabled fields switch to the secondary background; the read-only state does not affect this
    // color.
    return if (enabled) {
        LocalColors.current.backgroundPrimary
    } else {
        LocalColors.current.backgroundSecondary
    }
}

/**
 * Gets the border color based on focus and error state.
 */
@Composable
private fun borderColor(isFocused: Boolean, hasError: Boolean): Color {
    // Checks run in order, so an error wins over focus. For example, a focused field with an error
    // gets the error color, and an unfocused field without one gets the plain border.
    return when {
        hasError -> LocalColors.current.error
        isFocused -> LocalColors.current.borderSelected
        else -> LocalColors.current.border
    }
}

/**
 * Gets the caption text color based on load state.
 */
@Composable
private fun captionColor(loadState: LoadState?): Color {
    // A null loadState, or any state other than WithError and WithMessage, gives
    // Color.Unspecified.
    return when (loadState) {
        is LoadState.WithError -> LocalColors.current.error
        is LoadState.WithMessage -> LocalColors.current.secondaryText
        else -> Color.Unspecified
    }
}

/**
 * Returns the alignment line exposed by the text field layout.
 */
fun getBaselineAlignmentLine(): HorizontalAlignmentLine {
    // When more than one child provides this line, the merge function keeps the smaller position,
    // which is the one nearer the top.
    return baselineAlignmentLine
}

/**
 * Applies size-specific minimum height modifiers.
 */
fun Modifier.withSizeConstraint(size: FieldSize): Modifier {
    // defaultMinSize applies only when the incoming constraints set no minimum of their own, so a
    // parent can still override these heights.
    return when (size) {
        FieldSize.Small -> this.then(Modifier.defaultMinSize(minHeight = Dimensions.mediumSize))
        FieldSize.Medium -> this.then(Modifier.defaultMinSize(minHeight = Dimensions.largeSize))
        FieldSize.Large -> this.then(Modifier.defaultMinSize(minHeight = Dimensions.xLargeSize))
        // Area takes the full available height instead of a minimum, which is why
        // verticalAlignmentFor places its text at the top.
        FieldSize.Area -> this.then(Modifier.fillMaxHeight())
    }
}

/**
 * Gets the text color based on enabled state.
 */
@Composable
private fun textColor(enabled: Boolean): Color {
    // Disabled fields use the disabled text color; read-only fields keep the primary color.
    return if (enabled) {
        LocalColors.current.primaryText
    } else {
        LocalColors.current.disabledText
    }
}

/**
 * Gets the text style based on field size.
 */
@Composable
private fun textStyle(size: FieldSize): TextStyle {
    // The two smaller sizes share body2, and Large and Area share body1, so Small and Medium
    // differ only in height and padding.
    return when (size) {
        FieldSize.Small -> LocalTypography.current.body2
        FieldSize.Medium -> LocalTypography.current.body2
        FieldSize.Large -> LocalTypography.current.body1
        FieldSize.Area -> LocalTypography.current.body1
    }
}

/**
 * Gets the vertical padding based on field size.
 */
@Composable
private fun verticalPadding(size: FieldSize): Dp {
    // Large and Area share one value, read with dimensionResource, which needs the composition
    // context; that is why this helper is @Composable while verticalAlignmentFor is not.
    return when (size) {
        FieldSize.Small -> Dimensions.spacingSmHalf
        FieldSize.Medium -> Dimensions.spacingLgHalf
        // Extra-large half spacing dimension resource
        FieldSize.Large, FieldSize.Area -> dimensionResource(2131166724)
    }
}
