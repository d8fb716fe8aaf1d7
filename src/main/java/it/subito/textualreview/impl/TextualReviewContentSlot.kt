/*
 * Chooses the screen body from the view state: a loading dialog while loading, an error view when
 * in error, and otherwise the main content with every callback passed through. The error and
 * content branches use only the scaffold's top and bottom inner padding, so horizontal insets are
 * not applied.
 */
package it.subito.textualreview.impl

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import reviews.model.Reviewer

internal class TextualReviewContentSlot(
    private val viewState: TextualReviewsViewState,
    private val onBackClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onReviewerClick: (Reviewer) -> Unit,
    private val onLoadMore: () -> Unit
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Loading is checked before error, so a state that is both loading and in error shows the
        // loading dialog.
        when {
            viewState.isLoading -> {
                // The loading dialog takes no padding from innerPadding.
                CactusLoadingDialog(
                    modifier = Modifier.testTag("loadingDialog"),
                )
            }

            viewState.isError -> {
                ErrorContentPreview(
                    modifier = Modifier.padding(
                        top = innerPadding.calculateTopPadding(),
                        bottom = innerPadding.calculateBottomPadding()
                    )
                )
            }

            else -> {
                // Content gets the same vertical padding as the error view.
                Content(
                    viewState = viewState,
                    onBackClick = onBackClick,
                    onRetryClick = onRetryClick,
                    onReviewerClick = onReviewerClick,
                    onLoadMore = onLoadMore,
                    modifier = Modifier.padding(
                        top = innerPadding.calculateTopPadding(),
                        bottom = innerPadding.calculateBottomPadding()
                    )
                )
            }
        }
    }
}
