/*
 * Draws the complaint reasons as a Compose list and passes the user's choice out of the screen.
 * ComplaintReasonsScreen gets its view model from the shared factory and binds it to the
 * composition. It sends each OpenDescription event's reason key to onContinue and draws the
 * content from the current state. ComplaintReasonsContent builds a LazyColumn whose rows come from
 * ReasonsListContent. The header composable shows one reason's title, and the item composable
 * turns a tap into a callback with its reason.
 */
@file:JvmName("ComplaintReasonsScreenKt")

package it.subito.complaint.impl.presentation.reasons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.Dimensions
import complaint2.ComplaintReason
import app.ui.theme.CactusThemeValues
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Shows a reason's title in caption style as a section heading. It takes no clicks, unlike
 * ComplaintReasonListItem.
 */
@Composable
internal fun ComplaintReasonListHeaderItem(
    reason: ComplaintReason,
    modifier: Modifier = Modifier,
) {
    Text(
        text = reason.title,
        modifier = modifier
            .padding(
                top = Dimensions.spacingMd,
                start = Dimensions.spacingMd,
                end = Dimensions.spacingMd,
                bottom = Dimensions.spacingXs2,
            )
            .fillMaxWidth(),
        style = CactusThemeValues.typography.caption,
        color = CactusThemeValues.colors.textTitle,
    )
}

@Composable
internal fun ComplaintReasonListItem(
    reason: ComplaintReason,
    first: Boolean,
    onClick: (ComplaintReason) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first row draws a top divider, which closes the list above. Every row draws its
        // own bottom divider, so adjacent rows share a single line between them.
        if (first) {
            HorizontalDivider(
                color = CactusThemeValues.colors.divider,
            )
        }
        // IntrinsicSize.Min keeps the row only as tall as its text needs. The background stays
        // under the ripple, so a tap shows against it.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .background(color = CactusThemeValues.colors.background)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = CactusThemeValues.colors.textPrimary),
                    onClick = remember(reason, onClick) {
                        {
                            // The click lambda is remembered against reason and onClick, so
                            // recomposition reuses it until either one changes. It passes the
                            // whole reason, not only its key.
                            onClick(reason)
                        }
                    },
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) makes the title fill the row width left over, so long titles wrap inside
            // the padding instead of overflowing.
            Text(
                modifier = Modifier
                    .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingLg)
                    .weight(1f),
                text = reason.title,
                style = CactusThemeValues.typography.body1,
                color = CactusThemeValues.colors.textPrimary,
            )
        }
        HorizontalDivider(
            color = CactusThemeValues.colors.divider,
        )
    }
}

@Composable
internal fun ComplaintReasonsContent(
    reasons: List<ComplaintReason>,
    onReasonClick: (ComplaintReasonsViewIntent) -> Unit,
    modifier: Modifier,
) {
    // The test tag lets UI tests find the list. The content is remembered against reasons and
    // onReasonClick, so it is rebuilt only when either changes.
    LazyColumn(
        modifier = modifier
            .testTag("reasonsList"),
        contentPadding = PaddingValues(vertical = Dimensions.spacingMd),
        content = remember(reasons, onReasonClick) {
            ReasonsListContent(
                reasons = reasons,
                onReasonClick = onReasonClick,
            )
        },
    )
}

/**
 * When no model is passed in, viewModel() with the factory initializer scopes it to the current
 * ViewModelStoreOwner. That keeps one instance across recompositions and configuration changes.
 * The side-effect handler is remembered against onContinue, so a new callback takes effect.
 */
@Composable
internal fun ComplaintReasonsScreen(
    modifier: Modifier,
    model: ComplaintReasonsViewModel = getViewModelFactory().let { viewModelFactory ->
        viewModel(initializer = ComplaintReasonsViewModelFactory(viewModelFactory))
    },
    onContinue: (String) -> Unit,
) {
    // The picked reason's key goes on to the description (ClickDispatcher's case 2, run in place).
    model.BindToComposable(
        sideEffectBlock = remember(onContinue) {
            { event: ComplaintReasonsEvent -> when (event) { is ComplaintReasonsEvent.OpenDescription -> onContinue(event.reasonKey) } }
        },
    ) { _, state ->
        ComplaintReasonsScreenContent(
            viewModel = model,
            modifier = modifier,
        )(model, state)
    }
}
