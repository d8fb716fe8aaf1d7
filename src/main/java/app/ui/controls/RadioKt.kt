/*
 * Draws a radio button as a stroked circle on a Canvas, with its ring thickness and colour chosen
 * from the selected and enabled flags. CactusRadio works out the size, stroke and colour. It adds
 * selection handling to the caller's modifier only when a click callback is given, and passes a
 * remembered draw lambda to Canvas. radioColor picks one of four colours from RadioButtonColors
 * and returns it as State, which the draw lambda reads while drawing.
 */
@file:JvmName("RadioKt")

package app.ui.controls

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme.CactusThemeValues

/**
 * @param interactionSource allow to provide a shared reference with some other composables to
 *   propagate the state, required for example to sync ripple effect with its container. In case
 *   you want to use this functionality be sure to pass the same instance everywhere.
 *
 * @param colors allows you to pass a customized color theme
 */
@Composable
fun CactusRadio(
    selected: Boolean,
    modifier: Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors =
        RadioButtonDefaults.colors(
            selectedColor = CactusThemeValues.colors.primary,
            unselectedColor = CactusThemeValues.colors.onSurface
        )
) {
    val RadioButtonSize = dimensionResource(id = R.dimen.width_radio)
    // This ripple radius does not depend on the radio's size, and the ripple is unbounded, so it
    // can spread past the drawn circle.
    val RadioRippleRadius = 24.dp

    // This is the outer radius of the circle. For example, if width_radio were 20dp, the radius
    // would be 10dp.
    val radius = RadioButtonSize / 2
    // A selected radio gets a different ring thickness from an unselected one, and that thickness
    // also changes the drawn circle's radius.
    val strokeWidth =
        if (selected) dimensionResource(id = R.dimen.stroke_width_selected_radio)
        else dimensionResource(id = R.dimen.stroke_width_radio)
    val drawnColor = colors.radioColor(enabled, selected)
    // Without onClick, a plain Modifier is used, so the radio has no click handling, no ripple and
    // no radio-button role in semantics.
    val selectableModifier =
        if (onClick != null) {
            Modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = RadioRippleRadius),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
        } else {
            Modifier
        }
    // wrapContentSize centres the radio when the parent gives it more room. requiredSize fixes the
    // drawn area at RadioButtonSize whatever the incoming constraints are. The test tag lets UI
    // tests find the node.
    val radioModifier =
        modifier
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .requiredSize(RadioButtonSize)
            .testTag("RadioRoot")
    // The lambda is rebuilt only when the stroke, the colour State object or the radius changes.
    val onDraw =
        remember<DrawScope.() -> Unit>(strokeWidth, drawnColor, radius) {
            {
                // The stroke is centred on the circle's path, so the path radius is reduced by
                // half the stroke. For example, with a 10dp radius and a 2dp stroke, the path is
                // at 9dp and the ring covers 8dp to 10dp, which keeps it inside the required size.
                val adjustedStrokeWidth = strokeWidth.toPx()
                // drawnColor.value is read while drawing, not during composition, so each animated
                // colour frame only redraws the circle.
                drawCircle(
                    color = drawnColor.value,
                    radius = radius.toPx() - adjustedStrokeWidth / 2,
                    style = Stroke(width = adjustedStrokeWidth)
                )
            }
        }
    Canvas(modifier = radioModifier, onDraw = onDraw)
}

/** Picks the color for the current state; animated only while enabled. */
@Composable
private fun RadioButtonColors.radioColor(enabled: Boolean, selected: Boolean): State<Color> {
    // The two flags choose one of four colours. For example, when the radio is disabled and
    // selected, disabledSelectedColor is used.
    val color =
        when {
            enabled && selected -> selectedColor
            enabled && !selected -> unselectedColor
            !enabled && selected -> disabledSelectedColor
            else -> disabledUnselectedColor
        }
    // When enabled, a colour change fades in over 100ms. When disabled, the new colour is shown at
    // once, but it is still wrapped in a State so the caller can treat both cases the same way.
    return if (enabled) animateColorAsState(color, tween(100), label = "radio animation") else rememberUpdatedState(color)
}
