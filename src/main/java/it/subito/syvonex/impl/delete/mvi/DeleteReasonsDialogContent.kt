/*
 * Draws the delete-reasons dialog from the model's view-state LiveData, which it observes as
 * Compose state so that each new state recomposes the title, the optional spinner, the list and
 * the confirm button. This function keeps no selection of its own. The checked row comes only from
 * state.selected, so a click changes the check only after the model emits a state that holds that
 * reason.
 */
package it.subito.syvonex.impl.delete.mvi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.syvonex.impl.R

/**
 * The delete-reasons dialog's body: its title, the reasons to pick one from (the list's
 * [DeleteReasonsListContent]) and the button that confirms the pick (enabled once a reason is
 * picked). Clicks go to [mvi] as view intents.
 */
@Composable
internal fun DeleteReasonsDialogContent(mvi: DeleteReasonsDialogFragment) {
    // The initial value is a default DeleteReasonsViewState, used until the LiveData holds a
    // value. Reading .value here makes every emission recompose this function.
    val state = mvi.model.viewStateSource.observeAsState(DeleteReasonsViewState()).value
    Column(
        modifier = Modifier
            .background(CactusThemeValues.colors.background)
            .padding(Dimensions.spacingMd),
    ) {
        Text(text = state.title, color = CactusThemeValues.colors.textPrimary, style = CactusThemeValues.typography.h6)
        // The spinner sits between the title and the list while loading is true. The list still
        // shows whatever reasons the state holds.
        if (state.loading) CircularProgressIndicator(color = CactusThemeValues.colors.primary)
        // weight(1f, fill = false) gives the list only the height left after the title and the
        // button. A long list therefore scrolls instead of pushing the confirm button out of the
        // dialog, and a short list keeps its own height.
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false),
            content = DeleteReasonsListContent(state.deleteReasons, state.selected) { reason ->
                mvi.dispatchViewIntent(DeleteReasonsViewIntent.DeleteReasonSelected(reason))
            },
        )
        // Because the button is disabled while state.selected is null, it can never send
        // SelectionConfirmed without a picked reason.
        cactusButton(
            modifier = Modifier.fillMaxWidth().testTag("deleteReasonConfirm"),
            text = stringResource(R.string.announcements_bottom_sheet_delete),
            enabled = state.selected != null,
            onClick = { mvi.dispatchViewIntent(DeleteReasonsViewIntent.SelectionConfirmed) },
        )
    }
}
