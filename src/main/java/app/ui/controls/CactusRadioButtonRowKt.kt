/*
 * Provides selectable rows that pair a radio indicator with a label, an optional secondary
 * description and optional leading content. The resource-id variant resolves its strings and hands
 * off to the plain-text variant. The plain-text variant wraps its label in an annotated string. It
 * and the annotated variant both build the text column and pass it to one shared layout. That
 * layout makes the whole row a single radio-role selectable target and places the indicator before
 * or after the column according to the edge argument.
 */
package app.ui.controls

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.LocalTypography

/**
 * Resolves the label id and, when present, the description id through stringResource, then
 * forwards every other argument unchanged. A null description stays null, so no secondary line is
 * drawn.
 */
@Composable fun CactusRadioButtonRowRes(
    @StringRes label: Int,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier,
    edge: Edge = Edge.END,
    @StringRes description: Int? = null,
    leadingContent: (@Composable (() -> Unit))? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    color: Color = Color.Unspecified,
    padding: PaddingValues = PaddingValues(0.dp)
) =
    CactusRadioButtonRowText(
        label = stringResource(label),
        onClick = onClick,
        selected = selected,
        modifier = modifier,
        edge = edge,
        description = description?.let { stringResource(it) },
        leadingContent = leadingContent,
        interactionSource = interactionSource,
        enabled = enabled,
        color = color,
        padding = padding
    )

/**
 * Does not pass a text style, so the label uses the body1 default declared on the private content
 * composable rather than the LocalTypography one used by the annotated variant.
 */
@Composable fun CactusRadioButtonRowText(
    label: String,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    edge: Edge = Edge.END,
    description: String? = null,
    leadingContent: (@Composable (() -> Unit))? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    color: Color = Color.Unspecified,
    padding: PaddingValues = PaddingValues(0.dp)
) {
    // The content lambda runs in RowScope, which is what makes Modifier.weight available. Weight
    // 1f lets the text column take all width the radio leaves, pushing the indicator to the chosen
    // edge.
    CactusRadioButtonRowLayout(
        content = {
            CactusRadioButtonRowStandardContent(
                text = buildAnnotatedString { append(label) },
                modifier = Modifier.weight(1f).testTag("standardContent"),
                description = description,
                content = leadingContent
            )
        },
        onClick = onClick,
        selected = selected,
        modifier = modifier,
        edge = edge,
        interactionSource = interactionSource,
        enabled = enabled,
        color = color,
        padding = padding
    )
}

/**
 * Unlike the plain-text variant, this one forwards a text style and a contentDescription string to
 * the text column.
 */
@Composable fun CactusRadioButtonRowAnnotated(
    text: AnnotatedString,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier,
    textStyle: TextStyle = LocalTypography.current.body1,
    edge: Edge = Edge.END,
    description: String? = null,
    leadingContent: (@Composable (() -> Unit))? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    color: Color = Color.Unspecified,
    padding: PaddingValues = PaddingValues(0.dp),
    contentDescription: String? = null,
) =
    CactusRadioButtonRowLayout(
        content = {
            CactusRadioButtonRowStandardContent(
                text = text,
                modifier = Modifier.weight(1f).testTag("standardContent"),
                textStyle = textStyle,
                description = description,
                contentDescription = contentDescription,
                content = leadingContent
            )
        },
        onClick = onClick,
        selected = selected,
        modifier = modifier,
        edge = edge,
        interactionSource = interactionSource,
        enabled = enabled,
        color = color,
        padding = padding
    )

/**
 * This is the function which implements common behavior for [CactusRadioButtonRowText] and
 * [CactusRadioButtonRowAnnotated].
 * @see CactusRadioButtonRowText [Edge]
 */
@Composable fun CactusRadioButtonRowLayout(
    content: (@Composable (RowScope.() -> Unit)),
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier,
    testTagged: Boolean = true,
    edge: Edge = Edge.END,
    testTag: String = "radioTestTag",
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    color: Color = Color.Unspecified,
    padding: PaddingValues = PaddingValues(0.dp)
) {
    // Selectable comes before padding in the chain, so the padded area is still part of the touch
    // target and the ripple bounds. The ripple color defaults to Unspecified, leaving the ripple's
    // own default color in effect. Disabling the row stops clicks but does not change how the
    // radio is drawn here.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = color),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
            .padding(padding)
            .testTag("rootTestTag"),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator is drawn only when edge equals START or END. With START it sits before the
        // content. The same tag is applied in both positions, so tests can find it regardless of
        // edge unless testTagged is false.
        if (edge == Edge.START) CactusRadio(modifier = if (testTagged) Modifier.testTag(testTag) else Modifier, selected = selected)
        // Content is placed between the two conditional indicator slots, which is what lets one
        // edge value decide the indicator's side.
        content()
        if (edge == Edge.END) CactusRadio(modifier = if (testTagged) Modifier.testTag(testTag) else Modifier, selected = selected)
    }
}

/**
 * Renders, top to bottom: the optional leading content, the primary text, then up to two secondary
 * lines. Each element is separated by the extra-small spacing.
 */
@Composable private fun CactusRadioButtonRowStandardContent(
    text: AnnotatedString,
    modifier: Modifier,
    textStyle: TextStyle = CactusThemeValues.typography.body1,
    description: String?,
    contentDescription: String? = null,
    content: (@Composable (() -> Unit))?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        horizontalAlignment = Alignment.Start
    ) {
        // Leading content is placed above the label inside the column, not beside it.
        content?.invoke()
        Text(text = text, color = CactusThemeValues.colors.textPrimary, style = textStyle)
        // Drawn only for a non-null description. An empty string still produces an empty Text,
        // which also gets a spacing gap.
        description?.let { Text(text = it, color = CactusThemeValues.colors.textSecondary, style = CactusThemeValues.typography.body2) }
        // The contentDescription value is shown as a visible secondary line in the same style as
        // the description, below it. It is not attached as a semantics property.
        contentDescription?.let {
            Text(
                text = it, color = CactusThemeValues.colors.textSecondary, style = CactusThemeValues.typography.body2
            )
        }
    }
}
