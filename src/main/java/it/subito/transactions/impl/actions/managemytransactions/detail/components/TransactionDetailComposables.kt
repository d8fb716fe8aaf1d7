/*
 * Renders the transaction detail screen's action buttons. TransactionCtaContainer draws one
 * full-width, large button per ButtonAction in a lazy column and hands the tapped action back to
 * its caller.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.theme.Dimensions.spacingMd

import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.transactions.impl.actions.managemytransactions.detail.ButtonAction

/**
 * Wraps cactusButton with the size fixed to Large, leaving the text, variant, modifier and click
 * handler to the caller.
 */
@Composable
fun ActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
    type: ButtonVariant
) {
    cactusButton(
        modifier = modifier,
        text = label,
        size = ComponentSize.Large,
        variant = type,
        onClick = onClick
    )
}

@Composable
internal fun TransactionCtaContainer(
    actions: List<ButtonAction>,
    onActionButtonClicked: (ButtonAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer padding and the gap between buttons both use spacingMd, so the edges match the
    // spacing between rows.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(spacingMd),
        verticalArrangement = Arrangement.spacedBy(spacingMd)
    ) {
        // Each click lambda captures its own action, so the callback gets the exact ButtonAction
        // that was tapped. An empty list draws no buttons.
        items(actions) { action ->
            ActionButton(
                label = action.label,
                onClick = { onActionButtonClicked(action) },
                modifier = Modifier.fillMaxWidth(),
                type = action.btnStyle
            )
        }
    }
}
