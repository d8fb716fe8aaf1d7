/*
 * Builds the bottom-sheet layer of the SyvoNex screen as an item-content callback. On each
 * invocation it takes the current actions and UI state and turns the actions' bottom-sheet option
 * handler into a remembered action. It hands that action to BottomSheetLayoutWrapper, along with a
 * SyvoNexScaffold that gets the constructor's fixed dependencies plus the same state and actions.
 */
package it.subito.syvonex.impl.ui.composable

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.functions.LazyItemContent
import app.compose.actions.rememberMviBlockAction
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexUiState
import inapp.review.InAppReviewManager
import adin.thankyou.RateBuyerAction

/**
 * Holds the values that do not come through invoke, so only actions and state vary between
 * invocations.
 */
internal class SyvoNexBindingContent(
    private val modifier: Modifier,
    private val scaffoldState: ScaffoldState,
    private val navigator: InAppReviewManager,
    private val fragment: Fragment,
    private val onResult: (RateBuyerAction) -> Unit,
    private val model: SyvoNexModelImpl,
    private val context: Context,
) : LazyItemContent<SyvoNexModelImpl, SyvoNexUiState> {

    @Composable
    override fun invoke(
        actions: SyvoNexModelImpl,
        state: SyvoNexUiState,
        composer: Composer?,
        changed: Int
    ) {
        // Keyed on actions, so the method reference and the action wrapped from it stay the same
        // across recompositions until a different actions instance arrives.
        val onBottomSheetOptionClick = remember(actions) { actions::onBottomSheetOptionClick }
        val rememberMviBlockAction1 = rememberMviBlockAction(
            actions,
            onBottomSheetOptionClick,
        )
        // The two positional arguments are passed as null. A new SyvoNexScaffold is built on
        // every recomposition, using the current state, the invocation's actions and the
        // constructor's model.
        BottomSheetLayoutWrapper(
            bottomState = state.bottomSheetState,
            onOptionClick = rememberMviBlockAction1,
            null,
            null,
            content = SyvoNexScaffold(
                modifier,
                scaffoldState,
                state,
                actions,
                navigator,
                fragment,
                onResult,
                model,
                context
            )
        )
    }
}
