/*
 * Draws the filters screen body as a FilterItemsColumn fed from the view state, and turns each
 * click callback into a SelvoRaViewIntent sent to the activity's model. The state is read through
 * State.value inside the composable, so a new SelvoRaViewState recomposes the column with fresh
 * filters and a fresh expand flag. Clicks without data use rememberInputAction with a ready intent
 * object. Clicks that carry a value use rememberBlockAction with an intent constructor reference.
 */
package it.subito.selvora.impl.filtersactivity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.ChangeAdTypeClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.ChangeCategoryClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.ChangeLocationClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.ExpandLocationClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.FlagSelectionClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.MultipleSelectionClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.RangeSelectionClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.ResetFilterClick
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.SingleSelectionClick
import it.subito.selvora.impl.filtersactivity.composable.FilterItemsColumn

internal class SelvoRaScreenContent(
        private val activity: SelvoRaActivity,
        private val state: State<SelvoRaViewState>
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // with(activity) puts the activity's model in scope, and inside it this refers to the
        // activity passed to rememberBlockAction.
        with(activity) {
            FilterItemsColumn(
                    filters = state.value.filters,
                    showExpandSearch = state.value.showExpandSearch,
                    onAdTypeClick = rememberInputAction(model, ChangeAdTypeClick),
                    onChangeCategoryClick = rememberInputAction(model, ChangeCategoryClick),
                    onChangeLocationClick = rememberInputAction(model, ChangeLocationClick),
                    onExpandLocationClick = rememberInputAction(model, ExpandLocationClick),
                    onFlagSelectionClick = rememberBlockAction(this, model, ::FlagSelectionClick),
                    onMultipleSelectionClick = rememberBlockAction(this, model, ::MultipleSelectionClick),
                    onRangeSelectionClick = rememberBlockAction(this, model, ::RangeSelectionClick),
                    onResetFilterClick = rememberBlockAction(this, model, ::ResetFilterClick),
                    onSingleSelectionClick = rememberBlockAction(this, model, ::SingleSelectionClick),
                    modifier = Modifier
                            .padding(contentPadding)
                            .fillMaxSize()
            )
        }
    }
}
