/*
 * Builds one Compose list row: an optional start icon, a column of tag, title and subtitle text,
 * and an optional end control, laid out in a padded row over a clickable background, with a
 * divider below when isChecked is true. CactusListItemView is the only public entry point, and it
 * passes its arguments down to StartItem, CenterItem and EndItem. Along the way it fixes several
 * of their flags: enabled is always true, the radio is never selected and no link is shown.
 * Loading state reaches the text, the start icon and the button as a fade placeholder, drawn by
 * this file's own placeholder and fade helpers with colours from CactusThemeValues.
 */
package it.subito.common.ui.compose.composables

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import app.checkmark.CactusCheckBox
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions.iconLg
import app.ui.theme.Dimensions.iconMd
import it.subito.common.ui.compose.iconXl
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingXs
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CactusListItemView(
    modifier: Modifier = Modifier,
    startAdornment: StartAdornment = StartAdornment.START_SIMPLE,
    endAdornment: ListItemEnd = ListItemEnd.END_SIMPLE,
    @DrawableRes iconRes: Int = 0,
    titleText: String,
    subtitleText: String? = null,
    descriptionText: String? = null,
    labelText: String? = null,
    hintText: String? = null,
    isEnabled: Boolean = false,
    isVisible: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onValueChange: ((Boolean) -> Unit)? = null,
    onAction : (() -> Unit)? = null,
    isChecked: Boolean = true,
    isLoading: Boolean = false,
    isError: Boolean = true,
    color: Color? = null,
) {
    // remember keeps one interaction source across recompositions, so the ripple state of a press
    // is not lost when the row recomposes.
    val source: MutableInteractionSource = remember { MutableInteractionSource() }
    // Inside apply, surface and textSecondary resolve as members of the theme colours.
    CactusThemeValues.colors.apply {
        // The click modifier sits on the outer Column, so the whole row, padding included, is the
        // touch target. A null onClick still gives a clickable row with a ripple that does
        // nothing, while a null onLongClick leaves long presses unhandled.
        Column(
            modifier = modifier
                .background(if (color != null) color else this.surface)
                .combinedClickable(
                    interactionSource = source,
                    indication = ripple(color = textSecondary),
                    onClick = { onClick?.invoke() },
                    onLongClick = onLongClick
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Children are spaced spacingXs apart, and the whole row is inset spacingMd on every
            // side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = spacingMd,
                        top = spacingMd,
                        end = spacingMd,
                        bottom = spacingMd
                    ),
                horizontalArrangement = Arrangement.spacedBy(spacingXs),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Enabled is passed as true, so the start icon is always drawn at full opacity.
                StartItem(startAdornment, iconRes, isLoading, true)

                // weight(1f) gives the text column all width left over by the adornments, which
                // pushes the end adornment to the right edge. labelText is shown as the tag above
                // the title, and a null linkText means no Link is ever drawn from here.
                CenterItem(
                    modifier = Modifier.weight(1f),
                    titleText = titleText,
                    subtitleText = subtitleText,
                    linkText = null,
                    tagText = labelText,
                    onClick = null,
                    isLoading = isLoading,
                    isEnabled = true
                )

                // onDismiss reaches EndItem as its onClick, which only the WITH_BUTTON branch
                // uses. onAction and onValueChange reach the radio and check adornments, and
                // isChecked sets the check state; the radio renders unselected.
                EndItem(
                    endAdornment,
                    hintText,
                    onDismiss,
                    onAction,
                    onValueChange,
                    isLoading,
                    true,
                    isChecked,
                    false,
                )
            }

            // isChecked defaults to true and also sets the checkbox state, so a WITH_CHECK row
            // that is unchecked also loses its divider.
            if(isChecked) {
                HorizontalDivider(
                    color = CactusThemeValues.colors.divider
                )
            }
        }
    }
}

/**
 * Draws the leading icon sized by the adornment kind, or draws nothing at all.
 */
@Composable
private fun StartItem(
    startAdornment: StartAdornment,
    @DrawableRes iconRes: Int?,
    isLoading: Boolean,
    isEnabled: Boolean,
) {
    // The single branch needs both a non-zero resource and a non-simple adornment; the defaults
    // (iconRes 0, START_SIMPLE) emit nothing and leave no gap in the row.
    when {
        iconRes != 0 && startAdornment != StartAdornment.START_SIMPLE -> {
            // Width and height are picked separately. WITH_BADGE gives iconXl wide by iconLg tall,
            // WITH_LARGE_ICON gives iconLg by iconLg, and any other non-simple adornment gives
            // iconMd by iconMd.
            val width = when (startAdornment) {
                StartAdornment.WITH_LARGE_ICON -> iconLg
                StartAdornment.WITH_BADGE -> iconXl
                else -> iconMd
            }
            val height = when (startAdornment) {
                StartAdornment.WITH_BADGE, StartAdornment.WITH_LARGE_ICON -> iconLg
                else -> iconMd
            }

            // A null iconRes passes the non-zero check above, and it ends here with no image
            // drawn.
            val painter = iconRes?.let { painterResource(id = it) }
            if (painter != null) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("startIcon")
                        .size(width, height)
                        .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade())
                        .alpha(if (isEnabled) 1f else 0.5f),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Stacks tag, title, subtitle and link from top to bottom, spacingXs apart. Each one is emitted
 * only when its text is non-null, so an absent piece leaves no gap.
 */
@Composable
private fun CenterItem(
    modifier: Modifier,
    titleText: String?,
    subtitleText: String?,
    linkText: String?,
    tagText: String?,
    onClick: (() -> Unit)?,
    isLoading: Boolean,
    isEnabled: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacingXs),
        horizontalAlignment = Alignment.Start
    ) {
        tagText?.let {
            Tag(
                text = it,
                isLoading = isLoading
            )
        }

        titleText?.let {
            Title(
                text = it,
                isLoading = isLoading,
                isEnabled = isEnabled
            )
        }

        subtitleText?.let {
            SubTitle(
                text = it,
                isLoading = isLoading,
                isEnabled = isEnabled
            )
        }

        linkText?.let {
            Link(
                text = it,
                isLoading = isLoading,
                onClick = onClick,
                isEnabled = isEnabled
            )
        }


    }
}

/**
 * Draws the trailing control chosen by endAdornment. The WITH_BUTTON branch uses hintText as the
 * button label and onClick as its handler.
 */
@Composable
private fun EndItem(
    endAdornment: ListItemEnd,
    hintText: String?,
    onClick: (() -> Unit)?,
    onAction: (() -> Unit)?,
    onValueChange: ((Boolean) -> Unit)?,
    isLoading: Boolean,
    isEnabled: Boolean,
    isChecked: Boolean,
    isSingleSelected: Boolean,
) {
    // For END_SIMPLE no Box is emitted, so the row's spacedBy adds no trailing gap after the text
    // column.
    if (endAdornment != ListItemEnd.END_SIMPLE) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            when (endAdornment) {
                ListItemEnd.END_SIMPLE -> {}

                // The arrow and close images have no click handler of their own, so taps on them
                // go to the row's click.
                ListItemEnd.WITH_ARROW -> EndImage(R.drawable.ic_arrow_forward_circle_jacarta_24)

                ListItemEnd.WITH_CLOSE -> EndImage(R.drawable.ic_close_jacarta_24)

                // The checkbox reports its new value through onValueChange. Its shown state comes
                // only from isChecked, so the caller must update isChecked for the box to change.
                ListItemEnd.WITH_CHECK -> BasicCheckBox(
                    onCheckedChange = onValueChange,
                    isChecked = isChecked,
                    isEnabled = isEnabled
                )

                // A null onAction is passed through, which makes the Material3 radio button
                // non-interactive.
                ListItemEnd.WITH_RADIO -> BasicRadioButton(
                    onClick = onAction,
                    isChecked = isSingleSelected,
                    isEnabled = isEnabled
                )

                // The button gets the loading placeholder; the other end controls do not.
                ListItemEnd.WITH_BUTTON -> SmallOutlineButton(
                    text = hintText,
                    onClick = onClick,
                    isLoading = isLoading,
                    isEnabled = isEnabled
                )
            }
        }
    }
}


/**
 * Trailing icon drawn as a square of side spacingMd.
 */
@Composable
private fun EndImage(@DrawableRes iconRes: Int) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .testTag("endIcon")
            .size(spacingMd),
    )
}

/**
 * Small outline button whose label may be null. A null onClick becomes a no-op, so the button
 * still takes clicks.
 */
@Composable
private fun SmallOutlineButton(
    text: String?,
    onClick: (() -> Unit)?,
    isLoading: Boolean,
    isEnabled: Boolean
) {
    cactusButton(
        modifier = Modifier
            .testTag("button")
            .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade()),
        text = text,
        size = ComponentSize.Small,
        variant = ButtonVariant.Outline,
        enabled = isEnabled,
        onClick = { onClick?.invoke() }
    )
}

/**
 * The checked state and a possibly null callback are passed straight to CactusCheckBox.
 */
@Composable
private fun BasicCheckBox(onCheckedChange: ((Boolean) -> Unit)?, isChecked: Boolean, isEnabled: Boolean){
    CactusCheckBox(
        checked = isChecked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.testTag("checkbox"),
        enabled = isEnabled
    )
}

/**
 * The selected state is drawn in the theme's primary colour.
 */
@Composable
private fun BasicRadioButton(onClick: (() -> Unit)?, isChecked: Boolean, isEnabled : Boolean){
    RadioButton(
        selected = isChecked,
        onClick = onClick,
        modifier = Modifier.testTag("radioButton"),
        enabled = isEnabled,
        colors = RadioButtonDefaults.colors(selectedColor = CactusThemeValues.colors.primary)
    )
}

/**
 * The title uses body1 and switches to textDisabled when disabled; unlike the subtitle it keeps
 * full opacity.
 */
@Composable
private fun Title(
    text: String,
    isLoading: Boolean,
    isEnabled: Boolean
) {
    CactusThemeValues.typography.apply {
        CactusThemeValues.colors.apply {
            Text(
                text = text,
                modifier = Modifier
                    .testTag("label")
                    .fillMaxWidth()
                    .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade()),
                style = body1.copy(
                    color = if (isEnabled) this.textPrimary else this.textDisabled
                ),
            )
        }
    }
}

/**
 * When disabled, the subtitle is dimmed twice: its colour becomes textDisabled and the whole text
 * is also drawn at 50% alpha.
 */
@Composable
private fun SubTitle(
    text: String,
    isLoading: Boolean,
    isEnabled: Boolean
) {
    CactusThemeValues.typography.apply {
        CactusThemeValues.colors.apply {
            Text(
                text = text,
                modifier = Modifier
                    .testTag("subLabel")
                    .fillMaxWidth()
                    .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade())
                    .alpha(if (isEnabled) 1f else 0.5f),
                style = body2.copy(
                    color = if (isEnabled) this.textSecondary else this.textDisabled
                )
            )
        }
    }
}

/**
 * Tag text shown in a platform TextView, so it takes the view's default styling rather than the
 * theme typography.
 */
@Composable
private fun Tag(
    text: String,
    isLoading: Boolean
) {
    // A platform TextView hosts the tag text, which is assigned on creation and on every update.
    AndroidView(
        factory = { context -> TextView(context).also { it.text = text } },
        update = { it.text = text },
        modifier = Modifier
            .testTag("tag")
            .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade())
    )
}

/**
 * The link is clickable whenever it is shown. A null onClick gives a no-op click, and the disabled
 * state changes only the colour.
 */
@Composable
private fun Link(
    text: String,
    onClick: (() -> Unit)?,
    isLoading: Boolean,
    isEnabled: Boolean,
) {
    CactusThemeValues.typography.apply {
        CactusThemeValues.colors.apply {
            Text(
                text = text,
                modifier = Modifier
                    .testTag("link")
                    .clickable(onClick = { onClick?.invoke() })
                    .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade()),
                style = body2.copy(
                    color = if (isEnabled) this.primary else this.textDisabled,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}

// The placeholder shimmer of accompanist-placeholder-material (not on the class path), from the
// base placeholder: the placeholder in the text colour at 10%, the fade's highlight in the
// background colour at 30%.
@Composable
private fun Modifier.placeholder(visible: Boolean, highlight: PlaceholderHighlight?): Modifier =
    placeholder(visible = visible, color = CactusThemeValues.colors.textPrimary.copy(alpha = 0.1f), highlight = highlight)

/**
 * This fade takes no parameters, so the named highlightColor argument inside can only match the
 * library's fade.
 */
@Composable
private fun PlaceholderHighlight.Companion.fade(): PlaceholderHighlight =
    fade(highlightColor = CactusThemeValues.colors.background.copy(alpha = 0.3f))
