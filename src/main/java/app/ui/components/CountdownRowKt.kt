/*
 * Renders a countdown as four number groups for days, hours, minutes and seconds, separated by
 * colon dividers, each with a label underneath. CountdownRow reads the four fields from the timer,
 * decides for each group whether to draw it in the accent colour, and hands each group to
 * CountdownElement. CountdownElement picks the value or divider renderer from the Separator
 * variant. CountdownElementValue zero-pads the number, draws one rounded box per digit, passes
 * slide transitions to AppText and publishes the coloured digits as semantics text.
 */
package app.ui.components

import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import app.R
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui.theme.localColors
import app.ui.theme.localTypography

/**
 * Highlight flags are cumulative. With days 0 and hours 3, days is accented while hours, minutes
 * and seconds keep the normal text colour.
 */
@Composable
fun CountdownRow(countdownTimer: CountdownTimer, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
        verticalAlignment = Alignment.Top,
    ) {
        // An element is highlighted once it and every larger unit have reached zero.
        CountdownElement(
            separator = Separator.ValueSeparator(countdownTimer.days),
            contentDescription = stringResource(R.string.countdown_days_contentDescription),
            textColor = countdownTimer.days == 0,
            modifier = Modifier.testTag("countdownDaysTestTag"),
        )
        // The three divider elements rely on default arguments, so they carry no test tag, an
        // empty label and a false highlight flag.
        CountdownElement(separator = Separator.ColonsDivider.INSTANCE)
        CountdownElement(
            separator = Separator.ValueSeparator(countdownTimer.hours),
            contentDescription = stringResource(R.string.countdown_hours_contentDescription),
            textColor = countdownTimer.days == 0 && countdownTimer.hours == 0,
            modifier = Modifier.testTag("countdownHoursTestTag"),
        )
        CountdownElement(separator = Separator.ColonsDivider.INSTANCE)
        CountdownElement(
            separator = Separator.ValueSeparator(countdownTimer.minutes),
            contentDescription = stringResource(R.string.countdown_minutes_contentDescription),
            textColor = countdownTimer.days == 0 && countdownTimer.hours == 0 && countdownTimer.minutes == 0,
            modifier = Modifier.testTag("countdownMinutesTestTag"),
        )
        CountdownElement(separator = Separator.ColonsDivider.INSTANCE)
        CountdownElement(
            separator = Separator.ValueSeparator(countdownTimer.seconds),
            contentDescription = stringResource(R.string.countdown_seconds_contentDescription),
            textColor = countdownTimer.days == 0 && countdownTimer.hours == 0 && countdownTimer.minutes == 0 && countdownTimer.seconds == 0,
            modifier = Modifier.testTag("countdownSecondsTestTag"),
        )
    }
}

/**
 * Stacks the group's content above a label. The when over Separator has one branch per variant
 * used here. The label shows whatever contentDescription holds and is drawn even when it is empty.
 */
@Composable
private fun CountdownElement(
    separator: Separator,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    textColor: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (separator) {
            is Separator.ValueSeparator -> CountdownElementValue(
                value = separator.value,
                textColor = textColor,
                modifier = Modifier.testTag("countdownValueTestTag"),
            )

            is Separator.ColonsDivider -> CountdownElementDivider(stringResource(R.string.countdown_divider))
        }
        Text(
            text = contentDescription,
            color = localColors.current.textColor,
            fontWeight = FontWeight.Normal,
            style = TypographyStyles.label,
        )
    }
}

/**
 * Draws the divider string centred in a box at least Dimensions.layoutSm tall, the same minimum
 * height each digit box uses, so the colon lines up with the digits.
 */
@Composable
private fun CountdownElementDivider(contentDescription: String) {
    Box(
        modifier = Modifier.sizeIn(minHeight = Dimensions.layoutSm),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = contentDescription,
            modifier = Modifier.align(Alignment.Center),
            color = localColors.current.textColor,
            fontWeight = FontWeight.SemiBold,
            style = localTypography.current.body1,
        )
    }
}

@Composable
private fun CountdownElementValue(
    value: Int,
    textColor: Boolean,
    modifier: Modifier,
) {
    // Shared by every digit box of this value. A damping ratio below 1 makes the slide overshoot
    // slightly before it settles.
    val animationSpec = spring<IntOffset>(dampingRatio = 0.6f)
    // Resolved once per composition and used both for the digit text and for the semantics span
    // below, so the two always agree.
    val valueTextColor = if (textColor) {
        localColors.current.accentColor
    } else {
        localColors.current.textColor
    }
    // Rebuilt only when value changes. padStart guarantees at least two characters, so 7 becomes
    // "07" while 123 stays "123".
    val valueText by remember(value) {
        val text = value.toString().padStart(2, '0')
        mutableStateOf(buildAnnotatedString { append(text) })
    }
    Row(
        // Exposes the shown digits together with their colour to semantics.
        modifier = modifier.semantics(mergeDescendants = false) {
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = valueTextColor)) { append(valueText) }
            }
        },
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs3),
        verticalAlignment = Alignment.Top,
    ) {
        // Draws one box per character, so the box count follows the padded length rather than
        // being fixed at two. For example, 123 yields three boxes.
        valueText.forEach { c ->
            Box(
                modifier = Modifier
                    .background(color = localColors.current.surfaceColor, shape = RoundedCornerShape(Dimensions.cornerSm))
                    .sizeIn(minWidth = Dimensions.layoutXs, minHeight = Dimensions.layoutSm),
                contentAlignment = Alignment.TopStart,
            ) {
                // Each character is drawn as its own AppText. The enter lambda starts the new text
                // a full height below, and the exit lambda moves the old one a full height upward,
                // both using the spring above. The lambdas are remembered so the same instances
                // are passed on every recomposition.
                AppText(
                    text = c.toString(),
                    color = valueTextColor,
                    fontWeight = FontWeight.SemiBold,
                    textStyle = localTypography.current.body1,
                    modifier = Modifier.align(Alignment.Center),
                    enterTransition = remember { { _: String, _: String -> slideInVertically(animationSpec) { it } } },
                    exitTransition = remember { { _: String, _: String -> slideOutVertically(animationSpec) { -it } } },
                )
            }
        }
    }
}
