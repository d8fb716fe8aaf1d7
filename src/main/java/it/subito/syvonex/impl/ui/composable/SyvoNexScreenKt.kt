/*
 * Builds a manage-ads screen by joining a view model to composable pieces: a top bar, a snackbar,
 * a three-row menu and two dialogs. SyvoNexScreen gets the model, by default from the
 * composition's view-model factory with a saved state handle. It registers two activity-result
 * launchers whose results become view intents on the model, and builds one click handler and one
 * effect handler. It then passes these, with the composable slots, to SyvoNexContent through
 * BindToComposable. Menu rows, dialog buttons and the top bar all report SyvoNexAction values
 * through the same (Any) -> Unit handler, and side effects go to SyvoNexEffectHandler.
 */
@file:JvmName("SyvoNexScreenKt")

package it.subito.syvonex.impl.ui.composable

import adin.thankyou.TelveLixIntentContract
import adin.thankyou.CartProlongContract
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import feedback.FeedbackInputFragmentFactory
import inapp.review.InAppReviewManager
import it.subito.adinweb.impl.WebNavigationDialogFragmentFactory
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.CactusDialog
import it.subito.common.ui.compose.composables.DialogButtonConfiguration
import it.subito.common.ui.compose.composables.ListItemEnd
import it.subito.common.ui.compose.composables.StartAdornment
import it.subito.common.ui.compose.composables.CactusListItemView
import it.subito.common.ui.compose.composables.snackbar.CactusSnackbar
import it.subito.common.ui.compose.composables.snackbar.SnackbarSize
import it.subito.common.ui.compose.composables.snackbar.SnackbarTone
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.MenuState
import it.subito.syvonex.impl.ui.model.SnackbarState
import it.subito.syvonex.impl.ui.model.ToolbarState
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import it.subito.trust.impl.pab.PabStability
import mvi.rememberMviBlockAction
import survey.SurveyPromptFactory

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(toolbarState: ToolbarState, onAction: (Any) -> Unit, modifier: Modifier) {
    // Remembered so the flag survives recomposition of the top bar; it is handed to TopBarActions
    // together with the toolbar state and the action handler.
    val expanded = remember { mutableStateOf(value = false) }
    CenterAlignedTopAppBar(
        // The title's body (TopBarTitle), run in place: its compiled form calls Text by a name Java cannot reach.
        title = { Text(text = toolbarState.title, style = CactusThemeValues.typography.h6) },
        modifier = modifier,
        actions = { TopBarActions(expanded, toolbarState, onAction) },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = CactusThemeValues.colors.background,
            titleContentColor = CactusThemeValues.colors.onBackground,
        ),
    )
}

@Composable
private fun Snackbar(scaffoldState: ScaffoldState, defaultValue: SnackbarState) {
    // Error shows the marker icon, NetworkError the refresh arrow, and Success no icon at all.
    val snackbarIcon = when (defaultValue.type) {
        SnackbarState.SnackbarType.Error -> R.drawable.ic_cactus_marker_34
        SnackbarState.SnackbarType.Success -> null
        SnackbarState.SnackbarType.NetworkError -> R.drawable.ic_cactus_circling_arrow_refresh_20
    }
    // Only Success gets the positive tone; Error, NetworkError and any other type fall to
    // negative.
    val tone = when (defaultValue.type) {
        SnackbarState.SnackbarType.Success -> SnackbarTone.Positive
        else -> SnackbarTone.Negative
    }

    // Messages come from the scaffold's snackbar host state; this function only picks the icon,
    // size and tone for whatever that host shows.
    CactusSnackbar(
        scaffoldState.snackbarHostState,
        icon = snackbarIcon,
        snackbarSize = SnackbarSize.Small,
        snackbarTone = tone,
    )
}

@Composable
private fun MenuRow(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
    CactusListItemView(
        startAdornment = StartAdornment.WITH_ICON,
        endAdornment = ListItemEnd.WITH_ARROW,
        iconRes = icon,
        titleText = stringResource(id = text),
        onClick = onClick,
        color = CactusThemeValues.colors.background,
    )
}

@Composable
private fun DeleteAdDialog(onConfirm: () -> Unit, modifier: Modifier) {
    // Cancelable dialog with a close button and a single solid button, using the shared manage-ads
    // dialog title.
    CactusDialog(
        modifier = modifier,
        title = stringResource(R.string.flow_manage_ads_dialog_title),
        subtitle = stringResource(R.string.flow_manage_ads_dialog_description),
        cancelable = true,
        showCloseButton = true,
        positiveButton = DialogButtonConfiguration(
            text = stringResource(R.string.flow_manage_ads_dialog_cta),
            type = DialogButtonConfiguration.ButtonType.SOLID,
            onButtonClick = onConfirm,
        ),
        onClose = onConfirm,
    )
}

@Composable
private fun AdDeletedAndRateBuyerDialog(
    adId: String,
    onRate: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    // The positive button's lambda is remembered with onRate and adId as keys, so a new closure is
    // built only when one of them changes; it calls onRate with adId. Both the negative button and
    // closing the dialog call onDismiss.
    CactusDialog(
        modifier = modifier,
        title = stringResource(R.string.flow_manage_ads_dialog_title),
        subtitle = stringResource(R.string.flow_manage_ads_dialog_ad_deleted_successfully),
        cancelable = true,
        showCloseButton = true,
        positiveButton = DialogButtonConfiguration(
            text = stringResource(R.string.flow_manage_ads_sold_dialog_cta),
            type = DialogButtonConfiguration.ButtonType.SOLID,
            onButtonClick = remember(onRate, adId) { { onRate(adId) } },
        ),
        negativeButton = DialogButtonConfiguration(
            text = stringResource(R.string.flow_manage_ads_sold_dialog_dismiss),
            type = DialogButtonConfiguration.ButtonType.TEXT,
            onButtonClick = onDismiss,
        ),
        onClose = onDismiss,
    )
}

@Composable
internal fun Menu(
    menuState: MenuState,
    onMenuClick: (Any) -> Unit,
    modifier: Modifier,
) {
    // Rows are fixed and appear in this order: edit, public page, delete; each click sends its
    // matching SyvoNexMenuAction to onMenuClick.
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MenuRow(
            R.string.flow_manage_ads_menu_edit_ad,
            R.drawable.ic_cactus_edit_20,
            { onMenuClick(SyvoNexAction.SyvoNexMenuAction.EditAd) },
        )
        MenuRow(
            R.string.flow_manage_ads_menu_ad_public_page,
            R.drawable.ic_cactus_eye_20,
            { onMenuClick(SyvoNexAction.SyvoNexMenuAction.AdPublicPage) },
        )
        MenuRow(
            R.string.flow_manage_ads_menu_delete_ad,
            R.drawable.ic_cactus_bin_20,
            { onMenuClick(SyvoNexAction.SyvoNexMenuAction.DeleteAd) },
        )
    }
}

/**
 * Builds the click handler for the dialogs and menus of the screen.
 */
@Composable
private inline fun onDialogClick(
    model: SyvoNexModelImpl,
    feedbackInputFragmentFactory: FeedbackInputFragmentFactory,
    parentFragment: Fragment,
): (Any) -> Unit {
    // Keyed on all three inputs, so the feedback listener is rebuilt only when the model, factory
    // or fragment changes; callers receive what rememberMviBlockAction returns for this model and
    // listener.
    val onClick = remember(model, feedbackInputFragmentFactory, parentFragment) {
        feedbackClickListener(model, feedbackInputFragmentFactory, parentFragment)
    }
    return rememberMviBlockAction(model, onClick)
}

/**
 * Renders the manage ads screen.
 *
 * [modifier], [scaffoldState] and [model] are optional; by default the model is created
 * from the view model factory provided by the composition.
 */
@Composable
internal fun SyvoNexScreen(
    parentFragment: Fragment,
    webDialogFactory: WebNavigationDialogFragmentFactory,
    feedbackInputFragmentFactory: FeedbackInputFragmentFactory,
    cartContract: CartProlongContract,
    thankYouPageContract: TelveLixIntentContract,
    pickABuyerFragmentFactory: PabStability,
    surveyPromptFactory: SurveyPromptFactory,
    inAppReviewManager: InAppReviewManager,
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    model: SyvoNexModelImpl = getViewModelFactory().let { viewModelFactory ->
        viewModel { viewModelFactory.create(SyvoNexModelImpl::class.java, createSavedStateHandle()) }
    },
) {
    // The launcher's result value is not read, so every return from the thank-you page emits
    // ThankYouPageComplete.
    val thankYouPageCallback = rememberLauncherForActivityResult(thankYouPageContract) {
        model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.ThankYouPageComplete)
    }
    // The cart contract yields a Boolean; only true emits PaidAdProlonged, and false leaves the
    // model untouched.
    val cartCallback = rememberLauncherForActivityResult(cartContract) { prolonged ->
        if (prolonged) model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.PaidAdProlonged)
    }
    // requireContext throws if the fragment is not attached, so this screen must be composed only
    // while parentFragment has a context.
    val context: Context = parentFragment.requireContext()
    // This one handler serves the menu, the top bar and the slots below, so every user action
    // reaches the model by the same path.
    val onDialogClick = onDialogClick(model, feedbackInputFragmentFactory, parentFragment)
    // Every constructor argument is also a remember key, so a new launcher, factory or model
    // yields a fresh effect handler instead of one holding stale references.
    val effectHandler = remember(
        context,
        model,
        parentFragment,
        surveyPromptFactory,
        webDialogFactory,
        pickABuyerFragmentFactory,
        cartCallback,
        thankYouPageCallback,
    ) {
        SyvoNexEffectHandler(
            context,
            model,
            parentFragment,
            surveyPromptFactory,
            webDialogFactory,
            pickABuyerFragmentFactory,
            cartCallback,
            thankYouPageCallback,
        )
    }
    // The effect handler is the side-effect block, and the content lambda ignores its first
    // argument and renders from state. In the rateBuyerDialog slot, adId goes to the dialog, but
    // the wrappers send only Dismiss or Rate and never forward it. The deleteAdDialog slot maps
    // its button to DeleteAdDialogAction.Confirm. currentView is read from resources on every
    // recomposition of the content.
    model.BindToComposable(
        sideEffectBlock = effectHandler,
        content = { _, state ->
            SyvoNexContent(
                state = state,
                model = model,
                onAction = onDialogClick,
                modifier = modifier,
                scaffoldState = scaffoldState,
                inAppReviewManager = inAppReviewManager,
                lifecycleOwner = parentFragment.viewLifecycleOwner,
                menu = { modifier, state -> Menu(state, onDialogClick, modifier) },
                rateBuyerDialog = { modifier, adId, onRate ->
                    AdDeletedAndRateBuyerDialog(
                        modifier = modifier,
                        adId = adId,
                        onDismiss = { onRate(SyvoNexAction.RateBuyerDialogAction.Dismiss) },
                        onRate = { onRate(SyvoNexAction.RateBuyerDialogAction.Rate) },
                    )
                },
                deleteAdDialog = { modifier, onRate ->
                    DeleteAdDialog(
                        modifier = modifier,
                        onConfirm = { onRate(SyvoNexAction.DeleteAdDialogAction.Confirm) },
                    )
                },
                snackbar = { scaffoldState, state -> Snackbar(scaffoldState, state) },
                topBar = { modifier, state -> TopBar(state, onDialogClick, modifier) },
                currentView = context.getString(R.string.current_context_view),
            )
        }
    )
}
