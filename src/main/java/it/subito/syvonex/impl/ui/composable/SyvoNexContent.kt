/*
 * Lays out the My-ads screen for one UI state. The options sheet wraps a scaffold that holds the
 * top bar, the snackbar and a pull-to-refresh box around the scrollable list, and the current
 * dialog is composed after all of them. State flows in only through state; nothing here keeps
 * screen state except the remembered pull-refresh state. Each list, banner, sheet and retry click
 * becomes one SyvoNexViewIntent sent with model.emitIntent, while dialog clicks go out through
 * onAction as SyvoNexAction values. The menu, dialogs, snackbar and top bar are composables passed
 * in, so this function only decides where they go and what feeds them.
 */
package it.subito.syvonex.impl.ui.composable

import adin.thankyou.AdDetailAction
import adin.thankyou.AdListAction
import adin.thankyou.PromoToggleAction
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.LifecycleOwner
import app.ui.theme.CactusThemeValues
import inapp.review.InAppReviewManager
import it.subito.syvonex.impl.ui.model.MenuState
import it.subito.syvonex.impl.ui.model.SnackbarState
import it.subito.syvonex.impl.ui.model.SyvoNexDialog
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexState
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.syvonex.impl.ui.model.SyvoNexViewStateUIState
import it.subito.syvonex.impl.ui.model.ToolbarState

/**
 * The My-ads screen's body for one [state]: the ad's options sheet over the top bar and snackbar in a scaffold,
 * the pull-to-refresh list of the user's ads (or the loading, empty, error or login state) and the open dialog.
 * List and card clicks go to [model] as intents, menu and dialog clicks to [onAction].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SyvoNexContent(
    state: SyvoNexViewStateUIState,
    model: SyvoNexModelImpl,
    onAction: (Any) -> Unit,
    modifier: Modifier,
    scaffoldState: ScaffoldState,
    inAppReviewManager: InAppReviewManager,
    lifecycleOwner: LifecycleOwner,
    menu: @Composable (Modifier, MenuState) -> Unit,
    rateBuyerDialog: @Composable (Modifier, String, (SyvoNexAction) -> Unit) -> Unit,
    deleteAdDialog: @Composable (Modifier, (SyvoNexAction) -> Unit) -> Unit,
    snackbar: @Composable (ScaffoldState, SnackbarState) -> Unit,
    topBar: @Composable (Modifier, ToolbarState) -> Unit,
    currentView: String,
) {
    // The context is read during composition because the LaunchedEffect below runs outside it and
    // needs the context to resolve the message's string resource.
    val context = LocalContext.current
    // Each new snackbar state shows its message once.
    LaunchedEffect(state.snackbarState) {
        // A null state shows nothing. A change of key cancels the running effect, so a snackbar
        // still on screen is dismissed when the next state arrives, and a state equal to the
        // previous one does not restart the effect.
        state.snackbarState?.let { scaffoldState.snackbarHostState.showSnackbar(context.getString(it.message)) }
    }
    // The ad's options sheet (its edit, delete, renew and share rows) over the screen; a dismissed sheet is the
    // options' Dismiss.
    BottomSheetLayoutWrapper(
        uiModel = state.bottomSheetState,
        onBottomSheetOptionClick = { option -> ActionHandler(model, 0)(option ?: AdDetailAction.Dismiss) },
    ) {
        // The scaffold is the sheet wrapper's content, so the sheet draws over the top bar, the
        // list and the snackbar. The snackbar slot composes only while a snackbar state exists,
        // and the scaffold is tagged with currentView for UI tests.
        Scaffold(
            modifier = modifier.testTag(currentView),
            scaffoldState = scaffoldState,
            topBar = { topBar(Modifier, state.toolbarState) },
            snackbarHost = { state.snackbarState?.let { snackbar(scaffoldState, it) } },
        ) { padding ->
            val pullRefreshState = rememberPullRefreshState(
                refreshing = state.isRefreshing,
                onRefresh = { model.emitIntent(SyvoNexViewIntent.PullToRefresh) },
            )
            // Pull to refresh is off while refreshing and in the loading and login states.
            val refreshEnabled = !state.isRefreshing &&
                state.contentState != SyvoNexState.Loading && state.contentState != SyvoNexState.LoginState
            // When refreshEnabled is false, the modifier ignores pulls and no PullToRefresh intent
            // is sent. The indicator still follows state.isRefreshing, so a refresh started some
            // other way still shows.
            Box(modifier = Modifier.pullRefresh(pullRefreshState, refreshEnabled).testTag("refreshableContent")) {
                // Each when below is an argument to emitIntent, so it must be exhaustive. A new
                // kind of promo or list action stops compiling until it is given an intent. For
                // example, AdListAction.Promote(ad) becomes PromoteClick(ad).
                ScrollableContent(
                    padding = padding,
                    uiState = state,
                    menu = menu,
                    onPromoBannerClick = { action ->
                        model.emitIntent(
                            when (action) {
                                is PromoToggleAction.Button -> SyvoNexViewIntent.CopyPromocode(action.promo)
                                // Expand and Collapse carry no data; they become fixed intents,
                                // and the banner's look comes back through uiState.
                                PromoToggleAction.Expand -> SyvoNexViewIntent.ExpandPromocodeBanner
                                PromoToggleAction.Collapse -> SyvoNexViewIntent.CollapsePromocodeBanner
                            },
                        )
                    },
                    onAdClick = { action ->
                        model.emitIntent(
                            when (action) {
                                is AdListAction.Select -> SyvoNexViewIntent.AdClick(action.ad)
                                is AdListAction.Promote -> SyvoNexViewIntent.PromoteClick(action.ad)
                                is AdListAction.ManageAd -> SyvoNexViewIntent.ManageAdClick(action.ad)
                                is AdListAction.ManageSoldAd -> SyvoNexViewIntent.UpdateAdViewIntent.ManageSoldAdClick(action.ad)
                                // DeletedAdSelected carries no ad, so DeletedAdClick has no
                                // payload either.
                                AdListAction.DeletedAdSelected -> SyvoNexViewIntent.DeletedAdClick
                            },
                        )
                    },
                    // The model has no intent for posting an ad, so the empty state's button sends none.
                    onCalvoViaClicked = {},
                    onMultigestionaliClicked = { model.emitIntent(SyvoNexViewIntent.MultigestionaliClick) },
                    onCertyClicked = { model.emitIntent(SyvoNexViewIntent.CertyClick) },
                    onLoginClick = { model.emitIntent(SyvoNexViewIntent.LoginClick) },
                    onRetryClicked = { model.emitIntent(SyvoNexViewIntent.RetryClick) },
                    onBottomReached = { model.emitIntent(SyvoNexViewIntent.BottomReached) },
                )
                // It is drawn after the list in the same Box, so it lies over the list, pinned to
                // the top centre.
                PullRefreshIndicator(
                    refreshing = state.isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter).testTag("refreshIndicator"),
                    contentColor = CactusThemeValues.colors.primary,
                )
            }
        }
    }
    // The dialog is composed after the sheet and the scaffold, outside them. Its clicks reach
    // onAction rather than the model.
    when (val dialog = state.dialogState) {
        // The delete dialog needs no data beyond the callback; the rate-buyer dialog also gets the
        // user token from its dialog state.
        SyvoNexDialog.DeleteAdDialog -> deleteAdDialog(Modifier.testTag("deleteDialog"), onAction)
        is SyvoNexDialog.AdDeletedAndRateBuyerDialog ->
            rateBuyerDialog(Modifier.testTag("deleteRateDialog"), dialog.userToken, onAction)
        // With no dialog state, nothing extra is composed.
        null -> Unit
    }
}
