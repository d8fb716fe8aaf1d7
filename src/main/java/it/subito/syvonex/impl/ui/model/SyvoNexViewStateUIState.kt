/*
 * Describes the whole screen for rendering as an MVIViewState, with the same fields and defaults
 * as SyvoNexViewStateBusinessLogicState.
 */
package it.subito.syvonex.impl.ui.model

import it.subito.syvonex.impl.banner.PromocodeModel
import it.subito.mviarchitecture.api.MVIViewState

/**
 * With every default, contentState is Loading, isRefreshing is false and all nullable parts are
 * null.
 */
internal data class SyvoNexViewStateUIState(
    val toolbarState: ToolbarState = ToolbarState(),
    val menuState: MenuState? = null,
    val bannerState: PromocodeModel? = null,
    val contentState: SyvoNexState = SyvoNexState.Loading,
    val bottomSheetState: BottomState? = null,
    val dialogState: SyvoNexDialog? = null,
    val snackbarState: SnackbarState? = null,
    val isRefreshing: Boolean = false,
) : MVIViewState
