/*
 * Draws a design-system button in Jetpack Compose, in a single-line form and a multiline form.
 * Both public entry points turn their interaction source into a pressed flag with
 * collectClickAsState and pass everything to baseCactusButton. That function works out animated
 * background, border and content colors from variant, enabled and pressed state, builds the size,
 * shape and click modifiers, then lays out an optional start icon, text and end icon in a centered
 * Row. The same MutableInteractionSource has to feed both the press tracker and the click
 * modifier, so the pressed colors follow real touches.
 */
@file:JvmName("CactusButtonKt")

package it.subito.common.ui.compose.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui.theme.localColors
import app.ui.theme.localTypography
import throttle.debounceClickable

/**
 * Single-line entry point: text may be null, which allows an icon-only button, and textAlign is
 * always null here.
 */
@Composable
fun cactusButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    size: ComponentSize = ComponentSize.Small,
    variant: ButtonVariant = ButtonVariant.Solid,
    icon: IconSlot? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    debounceTime: Long = 0L,
    source: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Reading the delegated state makes this composable recompose on every press and release, so
    // the new flag reaches baseCactusButton.
    val isPressed by source.collectClickAsState()

    baseCactusButton(
        modifier = modifier,
        text = text,
        textAlign = null,
        size = size,
        variant = variant,
        icon = icon,
        isPressed = isPressed,
        isMultiline = false,
        enabled = enabled,
        onClick = onClick,
        debounceTime = debounceTime,
        source = source
    )
}

/**
 * Multiline entry point: text, size, variant and onClick are required, and isMultiline = true adds
 * vertical padding and lifts the one-line limit on the text.
 */
@Composable
fun multilineCactusButton(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    size: ComponentSize,
    variant: ButtonVariant,
    icon: IconSlot? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
    debounceTime: Long = 0L,
    source: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val isPressed by source.collectClickAsState()

    baseCactusButton(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        size = size,
        variant = variant,
        icon = icon,
        isPressed = isPressed,
        isMultiline = true,
        enabled = enabled,
        onClick = onClick,
        debounceTime = debounceTime,
        source = source
    )
}

@Composable
fun baseCactusButton(
    modifier: Modifier,
    text: String?,
    textAlign: TextAlign? = null,
    size: ComponentSize,
    variant: ButtonVariant,
    icon: IconSlot?,
    isPressed: Boolean,
    isMultiline: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    debounceTime: Long,
    source: MutableInteractionSource
) {
    val colors = localColors.current

    // Disabled is checked before pressed in every branch, so a disabled button never shows a
    // pressed color. Outline keeps the surface color unless it is both enabled and pressed.
    val backgroundTargetColor = when (variant) {
        ButtonVariant.Solid -> when {
            !enabled -> colors.backgroundButtonDisabled
            isPressed -> colors.corporatePressed
            else -> colors.corporateAccent
        }
        ButtonVariant.Outline -> when {
            !enabled || !isPressed -> colors.surface
            else -> colors.corporateOutlinePressed
        }
        // Text buttons have no fill, so only the content color changes for them.
        ButtonVariant.Text -> Color.Unspecified
        ButtonVariant.SolidLite -> when {
            !enabled -> colors.backgroundButtonDisabled
            isPressed -> colors.corporateOutlinePressed
            else -> colors.corporateBackdrop
        }
    }
    // Each target color is animated over 100 ms, so a press fades the colors instead of switching
    // them at once.
    val backgroundColor by animateColorAsState(
        targetValue = backgroundTargetColor,
        animationSpec = tween(durationMillis = 100),
        label = "backgroundColor"
    )

    // SolidLite gets a visible border only while pressed, and that check ignores enabled. Solid
    // and Text never draw a border color.
    val borderTargetColor = when (variant) {
        ButtonVariant.Solid, ButtonVariant.Text -> Color.Unspecified
        ButtonVariant.Outline ->
            if (!enabled || !isPressed) colors.border
            else colors.corporatePressed
        ButtonVariant.SolidLite -> when {
            !isPressed -> Color.Unspecified
            else -> colors.corporatePressed
        }
    }
    val borderColor by animateColorAsState(
        targetValue = borderTargetColor,
        animationSpec = tween(durationMillis = 100),
        label = "borderColor"
    )

    // Solid content stays white even when disabled, because only its background changes. The other
    // variants share the disabled, then pressed, then accent order.
    val contentTargetColor = when (variant) {
        ButtonVariant.Solid ->
            colors.white

        ButtonVariant.Outline,
        ButtonVariant.Text,
        ButtonVariant.SolidLite -> when {
            !enabled -> colors.disabledText
            isPressed -> colors.corporatePressed
            else -> colors.corporateAccent
        }
    }
    val contentColor by animateColorAsState(
        targetValue = contentTargetColor,
        animationSpec = tween(durationMillis = 100),
        label = "textColor"
    )

    // An icon-only button gets a width equal to its height, which makes it square. For example,
    // Small gives Dimensions.layoutSm for both sides. The width is chained after the caller's
    // modifier.
    val widthModifier = if (text == null && icon != null) {
        modifier.width(height(size))
    } else {
        modifier
    }

    // The height is a minimum rather than fixed, so multiline text can make the button taller.
    // Background and border share the cornerMd shape so their outlines match.
    val baseModifier = widthModifier
        .heightIn(min = height(size))
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(Dimensions.cornerMd)
        )
        .border(
            width = Dimensions.hairlineWidth,
            color = borderColor,
            shape = RoundedCornerShape(Dimensions.cornerMd)
        )

    // A positive debounceTime selects debounceClickable with that threshold in milliseconds. Zero
    // or a negative value uses plain clickable with indication = null, so press feedback comes
    // only from the color changes. Both branches use the same source that collectClickAsState
    // reads.
    val clickModifier = if (debounceTime > 0) {
        Modifier.debounceClickable(
            interactionSource = source,
            enabled = enabled,
            role = Role.Button,
            thresholdMillis = debounceTime,
            onClick = onClick
        )
    } else {
        Modifier.clickable(
            interactionSource = source,
            indication = null,
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        )
    }

    // The click handler is chained after the background and border, so the whole drawn shape is
    // clickable.
    val finalModifier = baseModifier
        .then(clickModifier)
        .testTag("ButtonRoot")

    // propagateMinConstraints passes the button's minimum size down to the Row, so the Row's
    // centering arrangement places the content in the middle of the button rather than at the
    // top-left.
    Box(
        modifier = finalModifier,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true
    ) {
        // Icon-only buttons get no horizontal padding because their width already equals their
        // height. A Medium text button gets spacingSm on each side, with vertical padding only
        // when it is multiline.
        val horizontalPadding = if (text == null && icon != null) 0.dp else padding(size)
        val verticalPadding = if (isMultiline) padding(size) else 0.dp
        val contentModifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)

        Row(
            modifier = contentModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer is added only when text follows, so an icon-only button has no extra gap.
            if (icon is IconSlot.Start) {
                Icon(
                    painter = painterResource(icon.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize(size))
                        .testTag("ButtonIconStart"),
                    tint = contentColor
                )
                if (text != null) {
                    Spacer(
                        modifier = Modifier
                            .width(Dimensions.spacingXs)
                            .testTag("ButtonIconStartSpacer")
                    )
                }
            }

            if (text != null) {
                // Small uses a fixed TypographyStyles style, while Medium and Large read the
                // theme's button style from localTypography.
                Text(
                    text = text,
                    modifier = Modifier.testTag("ButtonText"),
                    color = contentColor,
                    textAlign = textAlign,
                    maxLines = if (isMultiline) Int.MAX_VALUE else 1,
                    style = when (size) {
                        ComponentSize.Small -> TypographyStyles.buttonStyle
                        ComponentSize.Medium, ComponentSize.Large -> localTypography.current.button
                    }
                )
            }

            // Mirrors the start slot: the spacer comes first and appears only when there is text
            // before the icon.
            if (icon is IconSlot.End) {
                if (text != null) Spacer(
                    modifier = Modifier
                        .width(Dimensions.spacingXs)
                        .testTag("ButtonIconEndSpacer")
                )
                Icon(
                    painter = painterResource(icon.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize(size))
                        .testTag("ButtonIconEnd"),
                    tint = contentColor
                )
            }
        }
    }
}

// Tracks whether this interaction source is currently pressed.
@Composable
private fun MutableInteractionSource.collectClickAsState(): MutableState<Boolean> {
    // remember keeps the same state object across recompositions. LaunchedEffect keyed on the
    // source restarts collection when a different source is passed in. Press sets true, Release
    // and Cancel set false, and other interaction types leave the value unchanged.
    val isPressed = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        this@collectClickAsState.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> isPressed.value = true
                is PressInteraction.Release -> isPressed.value = false
                is PressInteraction.Cancel -> isPressed.value = false
            }
        }
    }
    return isPressed
}

/**
 * Minimum height for each size: Medium is a literal 40.dp, while Small and Large come from
 * Dimensions.
 */
@Composable
private fun height(size: ComponentSize) = when (size) {
    ComponentSize.Small -> Dimensions.layoutSm
    ComponentSize.Medium -> 40.dp
    ComponentSize.Large -> Dimensions.layoutMd
}

/**
 * Medium and Large share one icon size, so only Small icons are smaller.
 */
@Composable
private fun iconSize(size: ComponentSize) = when (size) {
    ComponentSize.Small -> Dimensions.iconSm
    ComponentSize.Medium, ComponentSize.Large -> Dimensions.iconMd
}

/**
 * Padding grows with size. It is used horizontally for buttons with text and vertically for
 * multiline ones.
 */
@Composable
private fun padding(size: ComponentSize) = when (size) {
    ComponentSize.Small -> Dimensions.spacingXs
    ComponentSize.Medium -> Dimensions.spacingSm
    ComponentSize.Large  -> Dimensions.spacingMd
}
