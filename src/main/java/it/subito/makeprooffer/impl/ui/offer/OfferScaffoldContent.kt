/*
 * Builds the composable that draws the offer screen from one OfferModelUiState, as a Scaffold
 * whose bars, snackbar host and body all read that state and send user input to the view model. A
 * snackbar is shown only while the state carries a snackbar state, and a loading dialog covers the
 * content while the loader flag is set.
 */
package it.subito.makeprooffer.impl.ui.offer

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbar

/**
 * It returns a lambda with an OfferViewModel receiver, so the caller passes the current state on
 * each recomposition, but the bars and callbacks use the viewModel parameter.
 */
internal fun OfferScaffoldContent(
    modifier: Modifier,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    viewModel: OfferViewModel,
): @Composable OfferViewModel.(OfferModelUiState) -> Unit = { state ->
        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = { OfferBodyComposable(onClick = onBack, viewModel = viewModel) },
            bottomBar = {
                OfferStateComposable(
                    viewModel = viewModel,
                    state = state,
                )
            },
            snackbarHost = { snackbarHostState ->
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = {
                        state.snackBarState?.run {
                            // The snackbar is drawn with the icon of the current snackbar state
                            // and draws nothing once that state is null.
                            CactusSnackbar(scaffoldState, icon)
                        }
                    }
                )
            },
            content = { innerPadding ->
                val snackbarHostState = scaffoldState.snackbarHostState
                state.snackBarState?.run {
                    val message = stringResource(id = this.message)
                    // When snackBarState is null, the elvis branch below dismisses any snackbar
                    // still on screen, so clearing the state also hides it.
                    ShowSnackbar(snackbarHostState, message, SnackbarDuration.Long)
                } ?: snackbarHostState.currentSnackbarData?.dismiss()


                contentOfferScreen(
                    originalPrice = state.originalPrice,
                    currentOffer = state.currentOffer,
                    showLowPriceError = state.showLowPriceError,
                    isContinueEnabled = state.isContinueEnabled,
                    modifier = Modifier.padding(innerPadding),
                    onValueChanged = viewModel::onOfferValueChange,
                    onClick = viewModel::onFillInfo,
                )

                if (state.showLoader) {
                    val localFocusManager = LocalFocusManager.current
                    CactusLoadingDialog(
                        modifier = Modifier.run {
                            // Passing true forces focus to clear even if the focused field would
                            // keep it, so the text input loses focus while the loader is visible;
                            // this runs on every recomposition that shows the loader.
                            localFocusManager.clearFocus(true)
                            testTag("loader")
                                .padding(innerPadding)
                        }
                    )
                }
            }
        )
}
