package it.subito.syvonex.impl.ui.model

import it.subito.syvonex.impl.banner.PromocodeModel
import it.subito.mviarchitecture.api.MVIIntent

/**
 * Implements MVIIntent yet holds the same fields as SyvoNexViewStateUIState; defaults mean
 * loading content with nothing overlaid.
 */
internal data class SyvoNexViewStateBusinessLogicState(
    val toolbarState: ToolbarState = ToolbarState(),
    val menuState: MenuState? = null,
    val bannerState: PromocodeModel? = null,
    val contentState: SyvoNexState = SyvoNexState.Loading,
    val bottomSheetState: BottomState? = null,
    val dialogState: SyvoNexDialog? = null,
    val snackbarState: SnackbarState? = null,
    val isRefreshing: Boolean = false,
) : MVIIntent
