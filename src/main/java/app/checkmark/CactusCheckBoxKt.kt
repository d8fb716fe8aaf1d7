/*
 * Renders an animated checkbox on a Canvas, optionally made toggleable. The public composable adds
 * click handling, a ripple and a minimum touch target only when a change callback is supplied,
 * then passes the combined modifier to the implementation. The implementation animates a check
 * fraction through a transition keyed on `checked` and animates three colors with short tweens. It
 * passes all of these State objects to a remembered `CheckmarkDrawer`, which is invoked inside the
 * Canvas draw scope.
 */
@file:JvmName("CactusCheckBoxKt")

package app.checkmark

import androidx.compose.ui.unit.dp
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import app.ui.theme.LocalColors
import app.ui.theme.Dimensions

@Composable
fun CactusCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    size: CheckBoxSize = CheckBoxSize.Medium,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember
    { MutableInteractionSource() }
) {

    // A null `onCheckedChange` makes the box display-only, with no toggleable semantics, click
    // handling or ripple attached. When the callback is present, the ripple is unbounded, so it
    // can spread past the box to the radius given by the XXLarge spacing token.
    val toggleableModifier =
        if (onCheckedChange != null) {
            Modifier
                .toggleable(
                    value = checked,
                    onValueChange = onCheckedChange,
                    enabled = enabled,
                    role = Role.Checkbox,
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = false,
                        radius = SpacingTokens.getXXLargeSpacing().dp,
                        color = LocalColors.current.primary
                    )
                )
        } else {
            Modifier
        }

    // The minimum touch target applies only when the box is interactive. A display-only box is
    // just its drawn size plus padding.
    val minimumTouchTargetModifier = if (onCheckedChange != null) {
        Modifier.defaultMinSize(Dimensions.minimumTouchTargetSize, Dimensions.minimumTouchTargetSize)
    } else Modifier

    // Order matters here: the caller's modifier comes first, then the minimum size, then
    // toggleable, so the click and ripple area covers the whole touch target. The padding comes
    // after toggleable, so it insets only the drawn canvas and not the clickable area.
    CactusCheckBoxImpl(
        checked = checked,
        enabled = enabled,
        size = size,
        modifier = modifier
            .then(minimumTouchTargetModifier)
            .then(toggleableModifier)
            .padding(SpacingTokens.getSmallSpacing().dp)
            .testTag("checkBoxRootTestTag")
    )
}
@Composable
fun CactusCheckBoxImpl(
    checked: Boolean,
    enabled: Boolean,
    size: CheckBoxSize,
    modifier: Modifier
) {
    val transition = updateTransition(checked, label = "transition")

    // The `CheckBoxSpecSelector` spec draws the check from 0 to 1 over 250 ms when going from
    // unchecked. When going from checked to unchecked, it snaps to 0 after a 100 ms delay.
    val checkDrawFraction = transition.animateFloat(transitionSpec = CheckBoxSpecSelector, label = "checkDrawFractionTransition") {
        if (it) 1f else 0f
    }

    // Remembered so the same Path and PathMeasure instances are reused across recompositions.
    val checkPathHolder = remember { CheckPathHolder() }
    // The duration is chosen from the new `checked` value. The check fades in over 100 ms and
    // fades to transparent over 50 ms.
    val checkColor = animateColorAsState(targetValue = if (checked) {
        LocalColors.current.onPrimary
    } else {
        Color.Transparent
    }, animationSpec = tween(durationMillis = if (checked) 100 else 50, delayMillis = 0)
    )
    // A disabled box is filled with `textDisabled` whether or not it is checked.
    val boxColor = animateColorAsState(targetValue = if (checked && enabled) {
        LocalColors.current.primary
    } else if (!checked && enabled) {
        LocalColors.current.onPrimary
    } else LocalColors.current.textDisabled, animationSpec = tween(durationMillis = if (checked) 100 else 50, delayMillis = 0)
    )
    // The border uses `primary` only when the box is checked and enabled. An enabled but unchecked
    // box also gets the `textDisabled` border.
    val borderColor = animateColorAsState(targetValue = if (checked && enabled) {
        LocalColors.current.primary
    } else LocalColors.current.textDisabled, animationSpec = tween(durationMillis = if (checked) 100 else 50, delayMillis = 0)
    )

    // Each spacing token is read as a number of dp for the box side.
    val sizePixels = when (size) {
        CheckBoxSize.Small -> SpacingTokens.getMediumSpacing().dp
        CheckBoxSize.Medium -> SpacingTokens.getLargeSpacing().dp
        CheckBoxSize.Large -> SpacingTokens.getXLargeSpacing().dp
    }

    // The animated states are read while drawing, not during composition
    val checkDrawer = remember(boxColor, borderColor, checkColor, checkDrawFraction) {
        // The drawer is keyed on the State objects rather than their values, so it is recreated
        // only when a State instance itself changes.
        CheckmarkDrawer(checkPathHolder, borderColor, boxColor, checkColor, checkDrawFraction)
    }

    // `wrapContentSize` centers the fixed-size canvas when the touch-target minimum makes the
    // available area larger than the box.
    Canvas(modifier = modifier
        .wrapContentSize(Alignment.Center)
        .requiredSize(sizePixels)
    ) {
        // The drawer receives the Canvas DrawScope as its argument.
        checkDrawer(this)
    }
}
