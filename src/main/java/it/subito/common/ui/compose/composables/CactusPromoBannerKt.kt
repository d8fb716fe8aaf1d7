/*
 * Renders a promo banner whose title row toggles an expandable section holding an optional
 * description and a promo-code copy button. CactusPromoBanner owns the expanded flag. It passes
 * the flag to bannerTitle for the icon and to Collapsible for the content, and calls onExpand or
 * onCollapse after each toggle. promoCopyButton swaps to a confirmation button for one second
 * after a click. pressedButtonLaunchedEffect feeds focus and hover interactions into that
 * confirmation button for the same second.
 */
@file:JvmName("CactusPromoBannerKt")

package it.subito.common.ui.compose.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.R
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.parseBoldTags
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

/**
 * Composable that renders the content of the promo banner including description and promo code.
 *
 * @param modifier The modifier to apply to this layout.
 * @param description Description text.
 * @param promoCode Promo code string.
 * @param onCopyClicked Called when the promo code copy button is clicked.
 */
@Composable
private fun bannerContent(
    modifier: Modifier,
    description: String?,
    promoCode: String?,
    onCopyClicked: ((String) -> Unit)?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null or empty description skips the text entirely, so the column may hold only the
        // button, or nothing.
        if (!description.isNullOrEmpty()) {
            Text(
                text = description.parseBoldTags(),
                modifier = Modifier.testTag("descriptionTextTestTag"),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.body2
            )
        }
        // The button needs both a non-empty code and a callback, so a null callback hides it even
        // when a code is present. These checks also let the lambda use promoCode and onCopyClicked
        // as non-null.
        if (!promoCode.isNullOrEmpty() && onCopyClicked != null) {
            // remember keyed on promoCode and onCopyClicked keeps the same lambda across
            // recompositions until either input changes. That stable lambda in turn keeps
            // promoCopyButton's remember(onClick) from rebuilding its wrapper.
            promoCopyButton(
                modifier = Modifier
                    .testTag("copyButtonTestTag")
                    .fillMaxWidth(), onClick = remember(promoCode, onCopyClicked) {
                    {
                        onCopyClicked(promoCode)
                    }
                },
            )
        }
    }
}

@Composable
private fun bannerTitle(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit,
    isExpanded: Boolean,
) {
    // Passing this source with indication set to null makes the whole row clickable without any
    // ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .testTag("bannerTitleTestTag"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the title all width left after the icon, so the icon stays at the row's
        // end however long the title is.
        Text(
            text = title.parseBoldTags(),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .testTag("titleTextTestTag")
                .padding(end = Dimensions.spacingMdHalf),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.body2
        )
        ExpandIcon(
            expanded = isExpanded,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = Dimensions.spacingMdHalf)
                .testTag("expandIconTestTag"),
        )
    }
}

@Composable
private fun promoCopyButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The copied flag is plain remembered state local to this button, so it resets to false if the
    // button leaves composition.
    var buttonCopied by remember { mutableStateOf(false) }

    // The effect restarts on every change of buttonCopied. When it becomes true, it waits 1000 ms
    // and resets the flag, which relaunches the effect with false, and that pass does nothing. For
    // example, a click at t=0 shows the confirmation, and at t=1000 ms the copy button returns.
    LaunchedEffect(buttonCopied) {
        if (buttonCopied) {
            delay(1000.milliseconds)
            buttonCopied = false
        }
    }
    if (buttonCopied) {
        // This source is remembered only inside the confirmation branch, so each confirmation
        // phase starts with a new one.
        val interactionSource = remember { MutableInteractionSource() }
        pressedButtonLaunchedEffect(interactionSource)
        // The confirmation button's click is a no-op, so repeated taps during that second do not
        // call onClick again.
        cactusButton(
            modifier = modifier,
            text = stringResource(R.string.copy_button_confirm_text),
            size = ComponentSize.Medium,
            variant = ButtonVariant.Outline,
            icon = IconSlot.Start(R.drawable.ic_check),
            onClick = remember { {} },
            source = interactionSource,
        )
    } else {
        cactusButton(
            modifier = modifier,
            text = stringResource(R.string.copy_button_text),
            size = ComponentSize.Medium,
            variant = ButtonVariant.Outline,
            icon = IconSlot.Start(R.drawable.ic_copy),
            enabled = true,
            onClick = remember(onClick) {
                {
                    // The flag is set before the caller's callback runs, so the next composition
                    // shows the confirmation state.
                    buttonCopied = true
                    onClick()
                }
            }
        )
    }
}

@Composable
private fun pressedButtonLaunchedEffect(
    interactionSource: MutableInteractionSource,
) {
    val scope = rememberCoroutineScope()
    // The Unit key runs this once each time the confirmation branch enters composition. The work
    // runs in this composable's remembered scope, so leaving composition cancels it.
    LaunchedEffect(Unit) {
        scope.launch {
            // The Focus and Enter instances are kept so that the matching Unfocus and Exit can
            // refer to them, which is how start and end interactions are paired.
            val focus = FocusInteraction.Focus()
            val enter = HoverInteraction.Enter()
            interactionSource.emit(focus)
            interactionSource.emit(enter)
            // This matches the 1000 ms reset in promoCopyButton, so the highlight lasts about as
            // long as the confirmation.
            delay(1000.milliseconds)
            interactionSource.emit(FocusInteraction.Unfocus(focus))
            interactionSource.emit(HoverInteraction.Exit(enter))
        }
    }
}

/**
 * A Compose composable that displays a promotional banner with a title, an expandable section for description
 * and promo code and a copy button for the promo code.
 *
 * @param title The title of the banner.
 * @param modifier The modifier to apply to this layout.
 * @param description Description text, can be null or empty to skip rendering.
 * @param promoCode Promo code string, can be null or empty to skip rendering.
 * @param onCopyClicked Called with the promo code string when copy is clicked.
 * @param onExpand Called when the banner is expanded.
 * @param onCollapse Called when the banner is collapsed.
 */
@Composable
fun CactusPromoBanner(
    title: String,
    modifier: Modifier,
    description: String?,
    promoCode: String?,
    onCopyClicked: ((String) -> Unit)?,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
) {
    // The banner starts collapsed. The flag uses remember, not a saveable state, so it is kept
    // across recompositions only.
    val isExpandedState = remember { mutableStateOf(false) }
    // The background is applied before the padding, so the padding falls inside the coloured area.
    val bannerContainerModifier = modifier
        .background(LocalColors.current.background)
        .padding(Dimensions.spacingMd)
        .testTag("cardContainerTestTag")

    Column(
        modifier = bannerContainerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        bannerTitle(
            modifier = Modifier,
            title = title,
            onClick = remember(onExpand, onCollapse) {
                {
                    // The flag is toggled before it is checked, so the callback matches the new
                    // state: a collapsed banner becomes expanded and calls onExpand.
                    isExpandedState.value = !isExpandedState.value
                    if (isExpandedState.value) {
                        onExpand()
                    } else {
                        onCollapse()
                    }
                }
            },
            isExpanded = isExpandedState.value,
        )
        // The same flag drives both the title icon and this section, so they always agree.
        Collapsible(expanded = isExpandedState.value) {
            bannerContent(
                modifier = Modifier,
                description = description,
                promoCode = promoCode,
                onCopyClicked = onCopyClicked
            )
        }
    }
}
