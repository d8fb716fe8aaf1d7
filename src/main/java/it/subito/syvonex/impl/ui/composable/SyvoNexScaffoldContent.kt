/*
 * Draws the body of the SyvoNex scaffold for a given padding. It shows a snackbar driven by the UI
 * state, a pull-to-refresh box holding the scrollable content and its indicator, and at most one
 * of two dialogs chosen from the state's dialog value. Each user callback is a method reference or
 * lambda remembered against its model or context and then wrapped by an MVI action helper, so
 * children receive stable lambdas between recompositions. Screen state, models and navigation
 * dependencies come from the constructor; only the padding changes per call.
 */
package it.subito.syvonex.impl.ui.composable

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function3
import adin.thankyou.RateBuyerAction
import app.compose.actions.rememberMviAction
import app.compose.actions.rememberMviBlockAction
import app.compose.actions.rememberMviBlockCallback
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbarEffect
import it.subito.syvonex.impl.ui.model.SyvoNexDialog
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexState
import it.subito.syvonex.impl.ui.model.SyvoNexUiState
import inapp.review.InAppReviewManager

/**
 * Two SyvoNexModelImpl instances are held: model supplies every handler below, is the owner passed
 * to the refresh, menu, banner and ad-click wrappers, while actionsModel is the owner passed to
 * the widget-related actions.
 */
internal class SyvoNexScaffoldContent(
    private val scaffoldState: ScaffoldState,
    private val screenState: SyvoNexUiState,
    private val model: SyvoNexModelImpl,
    private val navigator: InAppReviewManager,
    private val fragment: Fragment,
    private val onResult: (RateBuyerAction) -> Unit,
    private val actionsModel: SyvoNexModelImpl,
    private val context: Context,
) : Function3<PaddingValues, Composer, Int, Unit> {

    @Composable
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // The fields are read once into locals, which the remember blocks and lambdas below
        // capture and use as keys.
        val currentModel = model
        val currentContext = context
        val currentActionsContext = actionsModel
        val currentScreenState = screenState
        val currentScaffoldState = scaffoldState
        val currentNavigator = navigator
        val currentFragment = fragment
        val currentOnResult = onResult
        // The message is a string resource id resolved here; when snackbarState or its message is
        // null, msg is null.
        ShowSnackbarEffect(
            snackbarHostState = currentScaffoldState.snackbarHostState,
            msg = currentScreenState.snackbarState?.message?.let { stringResource(id = it) },
            duration = SnackbarDuration.Long,
        )
        val onRefresh = remember(currentModel) { currentModel::onRefresh }
        // The indicator's refreshing flag comes straight from isRefreshing, and a pull calls the
        // model's onRefresh through the wrapped callback.
        val pullRefreshState: PullRefreshState = rememberPullRefreshState(
            refreshing = currentScreenState.isRefreshing,
            onRefresh = rememberMviBlockCallback(currentModel, onRefresh),
        )
        // Pull to refresh is disabled while refreshing and in the loading and login states
        val modifierRefresh = (!currentScreenState.isRefreshing &&
            currentScreenState.contentState !in listOf(SyvoNexState.LoadingState, SyvoNexState.LoginState))
            .let { Modifier.pullRefresh(pullRefreshState, it) }
            .testTag("refreshableContent")
        // Content and indicator share this Box so the indicator is drawn after the list, aligned
        // to the top centre; the Box carries the pull-refresh modifier, so gestures inside it feed
        // pullRefreshState.
        Box(
            modifier = modifierRefresh,
            contentAlignment = Alignment.TopStart,
        ) {
            val onMenuClick = remember(currentModel) { currentModel::onMenuClick }
            val rememberMviBlockAction1 = rememberMviBlockAction(
                currentModel,
                onMenuClick,
            )
            val onPromoBannerClick = remember(currentModel) { currentModel::onPromoBannerClick }
            val rememberMviBlockAction2 = rememberMviBlockAction(
                currentModel,
                onPromoBannerClick,
            )
            val onAdClick = remember(currentModel) { currentModel::onAdClick }
            val rememberMviBlockAction3 = rememberMviBlockAction(
                currentModel,
                onAdClick,
            )
            // Unlike the other handlers, this lambda is keyed on the Context and calls
            // openWidgetLink on it instead of a model method.
            val onContextAction: () -> Unit = remember(currentContext) {
                { currentContext.openWidgetLink() }
            }
            val rememberMviAction1 = rememberMviAction(
                currentActionsContext,
                onContextAction,
            )
            val onAdScrollAction = remember(currentModel) { currentModel::onMapAdWidgetScroll }
            val rememberMviAction2 = rememberMviAction(
                currentActionsContext,
                onAdScrollAction,
            )
            val onInvokeAction = remember(currentModel) { currentModel::onWidgetAction }
            val rememberMviAction3 = rememberMviAction(
                currentActionsContext,
                onInvokeAction,
            )
            // This remembers onNonPremiumAdWidgetClose, and the wrapped action reaches
            // ScrollableContent under that same parameter name.
            val onRetryAction = remember(currentModel) { currentModel::onNonPremiumAdWidgetClose }
            val rememberMviAction4 = rememberMviAction(
                currentActionsContext,
                onRetryAction,
            )
            val onAdCloseActionCallback = remember(currentModel) { currentModel::onPremiumAdWidgetClose }
            val rememberMviAction5 = rememberMviAction(
                currentActionsContext,
                onAdCloseActionCallback,
            )
            val onSolraNorCloseCallback = remember(currentModel) { currentModel::onAdWidgetClose }
            val rememberMviAction6 = rememberMviAction(
                currentActionsContext,
                onSolraNorCloseCallback,
            )

            // The last positional argument is passed as null; each wrapped action above maps
            // one-to-one onto a named parameter.
            ScrollableContent(
                paddings = padding,
                uiState = currentScreenState,
                onMenuClick = rememberMviBlockAction1,
                onPromoBannerClick = rememberMviBlockAction2,
                onAdWidgetClick = rememberMviBlockAction3,
                onWidgetLinkAction = rememberMviAction1,
                onMapAdWidgetScroll = rememberMviAction2,
                onWidgetAction = rememberMviAction3,
                onNonPremiumAdWidgetClose = rememberMviAction4,
                onPremiumAdWidgetClose = rememberMviAction5,
                onAdWidgetClose = rememberMviAction6,
                null,
            )
            PullRefreshIndicator(
                modifier = Modifier.align(Alignment.TopCenter).testTag("refreshIndicator"),
                refreshing = currentScreenState.isRefreshing,
                state = pullRefreshState,
                contentColor = CactusThemeValues.colors.primary,
            )
        }
        // Dialogs are drawn after the Box, outside the pull-refresh area. DeleteAdDialog is
        // matched by equality, AdDeletedAndRateBuyerDialog by type, and any other dialog value
        // draws nothing.
        val syvoNexDialog = currentScreenState.dialogState
        if (syvoNexDialog == SyvoNexDialog.DeleteAdDialog) {
            // Its rate action passes the fragment and onResult to the navigator's openRateBuyer;
            // the lambda is rebuilt only when the navigator, fragment or onResult changes.
            DeleteAdDialogDefault(
                modifier = Modifier.testTag("deleteDialog"),
                onRateActionClick = remember(
                    currentNavigator,
                    currentFragment,
                    currentOnResult
                ) {
                    { currentNavigator.openRateBuyer(currentFragment, currentOnResult) }
                },
            )
        } else if (syvoNexDialog is SyvoNexDialog.AdDeletedAndRateBuyerDialog) {
            // Read from the matched dialog value, which the type check smart-casts.
            val userToken: String = syvoNexDialog.userToken
            // Wraps onResult in a remembered lambda that is rebuilt only when onResult changes.
            val onAction: (RateBuyerAction) -> Unit = remember(
                currentOnResult
            ) {
                { action: RateBuyerAction -> currentOnResult(action) }
            }
            // Dismissing reports RateBuyerAction.Dismiss through the same onResult that receives
            // the dialog's other actions.
            val onDismiss: () -> Unit = remember(currentOnResult) {
                { currentOnResult(RateBuyerAction.Dismiss) }
            }
            AdDeletedAndRateBuyerDialogDefault(
                modifier = Modifier.testTag("deleteRateDialog"),
                userToken = userToken,
                onDismiss = onDismiss,
                onAction = onAction,
            )
        }
    }
}
