/*
 * Bridges the activity to Compose by observing the view model's state source as Compose state and
 * rendering CategorySelectionContent with it. It also wires category clicks, filter clicks and
 * back presses back to the activity.
 */
package it.subito.categoryselection.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import common.lookup.SearchFilter

internal class CategoryContentLambda(private val activity: CategorySelectionActivity) {

    @Composable
    operator fun invoke() {
        val model = activity.viewModel
        // The screen recomposes whenever the source emits. The value is null until the source
        // holds a state, and it is passed through as is.
        val categorySelectionModel =
                model.viewStateSource.observeAsState().value

        // Keying on the activity keeps each lambda the same instance across recompositions, so the
        // content is not handed new callbacks each time.
        val categoryActionInvoker = remember(activity) {
            { item: CategorySelectionItem -> activity.onCategorySelected(item) }
        }

        val filterActionInvoker = remember(activity) {
            { filter: SearchFilter -> activity.onFilterSelected(filter) }
        }

        val backActionInvoker = remember(activity) {
            { activity.onBackPressedDispatcher.onBackPressed() }
        }

        CategorySelectionContent(
                model = categorySelectionModel,
                onCategoryClick = categoryActionInvoker,
                onFilterItemClick = filterActionInvoker,
                onBackPressed = backActionInvoker,
        )
    }
}
