/*
 * Renders a complaint form with a description field, an optional email field with privacy checkbox
 * and a send button in the bottom bar, and connects it to an MVI view model.
 * ComplaintDescriptionScreen gets the model, registers a two-factor-auth activity launcher and
 * binds the model. Each view state is drawn by ComplaintDescriptionContent, and each side effect
 * goes to a navigation callback or the launcher. User input goes back to the model as intents, so
 * the content composables keep no form state of their own beyond scaffold and scroll state.
 * Snackbar turns the current snackbar type into an icon and tone.
 */
package it.subito.complaint.impl.presentation.description

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkmark.CactusCheckBox
import app.ui.compose.FieldSize
import app.ui.compose.cactusTextField
import app.ui3.TextItem
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ActionDropdown
import it.subito.common.ui.compose.composables.snackbar.CactusSnackbar
import it.subito.common.ui.compose.composables.snackbar.SnackbarSize
import it.subito.common.ui.compose.composables.snackbar.SnackbarTone
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import it.subito.complaint.impl.R

/**
 * Stateful entry point. The default model comes from viewModel() with a
 * ComplaintDescriptionViewModelFactory built on the shared factory, so the same instance is
 * returned for the current ViewModelStoreOwner across recompositions. A caller can also pass its
 * own model. onContinue and onOpenUrl are called only in response to model side effects, never
 * directly from a click.
 */
@Composable
internal fun ComplaintDescriptionScreen(
    onContinue: () -> Unit,
    onOpenUrl: (url: String) -> Unit,
    modifier: Modifier = Modifier,
    model: ComplaintDescriptionViewModel = getViewModelFactory().let { viewModelFactory ->
        viewModel(initializer = ComplaintDescriptionViewModelFactory(viewModelFactory))
    },
) {
    // The launcher is remembered unconditionally on every composition, so it stays registered and
    // can be used whenever an Open2FA effect arrives. Its contract comes from the model. The
    // result is not handled here but wrapped in TwoFactorAuthResultReceived, so the model decides
    // what follows a completed or cancelled check.
    val launcher = rememberLauncherForActivityResult(
        contract = model.twoFactorAuthResultContract,
        onResult = { result -> model.emitIntent(ComplaintDescriptionViewIntent.TwoFactorAuthResultReceived(result)) },
    )
    // Maps one-shot side effects to actions. OpenSent leaves the screen through onContinue,
    // Open2FA starts the launcher with the input carried by the effect, and OpenUrl hands the URL
    // to the caller.
    val onEffect: (ComplaintDescriptionEvent) -> Unit =
        { effect ->
            when (effect) {
                is ComplaintDescriptionEvent.OpenSent -> onContinue()
                is ComplaintDescriptionEvent.Open2FA ->
                    launcher.launch(effect.input)

                is ComplaintDescriptionEvent.OpenUrl -> onOpenUrl(effect.url)
            }
        }
    // The content lambda ignores its first argument and renders from viewState alone. Every UI
    // callback only wraps the user's input in an intent, so typing a character emits
    // OnDescriptionChanged and the field shows the new text only after the model publishes a state
    // containing it.
    model.BindToComposable(
        sideEffectBlock = onEffect,
        content = { _, viewState ->
            ComplaintDescriptionContent(
                onSendClick = { model.emitIntent(ComplaintDescriptionViewIntent.OnSendReportClick) },
                onDescriptionChanged = { model.emitIntent(ComplaintDescriptionViewIntent.OnDescriptionChanged(it)) },
                onEmailChanged = { model.emitIntent(ComplaintDescriptionViewIntent.OnEmailChanged(it)) },
                onPrivacyChanged = if (viewState.emailFieldEnabled) {
                    { checked -> model.emitIntent(ComplaintDescriptionViewIntent.OnPrivacyCheckedChange(checked)) }
                } else {
                    // A null callback, rather than a no-op, makes the content omit the checkbox.
                    // Together with showEmailField taking the same flag, an email-disabled state
                    // hides both the email field and the privacy checkbox.
                    null
                },
                privacyChecked = viewState.privacyChecked,
                email = viewState.email,
                description = viewState.description,
                descriptionCounter = viewState.descriptionCounter,
                sendEnabled = viewState.sendButtonEnabled,
                snackbarState = viewState.snackbarState,
                showEmailField = viewState.emailFieldEnabled,
                emailFieldEnabled = viewState.emailFieldEnabled,
                onPrivacyLinkClick = { model.emitIntent(ComplaintDescriptionViewIntent.OnPrivacyLinkClick) },
                modifier = modifier,
            )
        },
    )
}

/**
 * Stateless layout driven entirely by its parameters, which makes it usable from tests and
 * previews. The ScaffoldState defaults to a remembered one and also supplies the host used by the
 * snackbar.
 */
@Composable
internal fun ComplaintDescriptionContent(
    showEmailField: Boolean,
    description: String,
    descriptionCounter: String,
    email: String,
    privacyChecked: Boolean,
    sendEnabled: Boolean,
    emailFieldEnabled: Boolean,
    snackbarState: SnackbarState?,
    onDescriptionChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPrivacyChanged: ((Boolean) -> Unit)?,
    onPrivacyLinkClick: () -> Unit,
    onSendClick: () -> Unit,
    modifier: Modifier,
    state: ScaffoldState = rememberScaffoldState(),
) {
        // The send button sits in the bottom bar so it stays fixed while the form scrolls. The
        // snackbar host is composed only while snackbarState is non-null, so clearing it in the
        // view state removes the snackbar from composition.
        Scaffold(
            scaffoldState = state,
            bottomBar = {
                ComplaintBottomBar(
                    modifier = Modifier,
                    onClick = onSendClick,
                    sendEnabled = sendEnabled,
                )
            },
            modifier = modifier,
            snackbarHost = {
                snackbarState?.let {
                    // An empty PaddingValues() means zero padding on every side, so the snackbar
                    // gets no extra inset from this call.
                    Snackbar(state = state, snackbarState = it, paddingValues = PaddingValues())
                }
            },
        ) { padding ->
            val setFocus = LocalFocusManager.current
            // Sets body1 as the default text style for everything in the form. The label texts
            // override it with caption and the counter with body2.
            ProvideTextStyle(CactusThemeValues.typography.body1) {
                // Modifier order matters here. The clickable with null indication and null
                // interaction source lets a tap on empty space clear focus, which hides the
                // keyboard, without a ripple. The scaffold padding is then applied and marked
                // consumed, so the later imePadding adds only the part of the keyboard inset not
                // already covered by the bottom bar. Because imePadding comes after
                // verticalScroll, the keyboard space is added inside the scrollable content, so
                // the lower fields can be scrolled above the keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = { setFocus.clearFocus() },
                        )
                        .padding(vertical = Dimensions.spacingXs, horizontal = Dimensions.spacingXs)
                        .padding(paddingValues = padding)
                        .consumeWindowInsets(paddingValues = padding)
                        .verticalScroll(rememberScrollState())
                        .imePadding(),
                    verticalArrangement = Arrangement.spacedBy(
                        Dimensions.spacingXs,
                        Alignment.Top,
                    ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The description field is always shown, whatever the email settings are.
                    ComplaintDescriptionField(
                        description = description,
                        onDescriptionChanged = onDescriptionChanged,
                        modifier = Modifier.fillMaxWidth(),
                        descriptionCounter = descriptionCounter,
                    )
                    // The email field and privacy checkbox appear only when the state enables the
                    // email field.
                    if (showEmailField) {
                        ComplaintEmailField(
                            modifier = Modifier.fillMaxWidth(),
                            email = email,
                            onEmailChange = onEmailChanged,
                        )
                        // The checkbox is shown only when a change callback exists, so it never
                        // appears in a state where toggling it would do nothing.
                        if (onPrivacyChanged != null) {
                            ComplaintPrivacyCheckbox(
                                modifier = Modifier.fillMaxWidth(),
                                checked = privacyChecked,
                                onCheckedChange = onPrivacyChanged,
                                onPrivacyLinkClick = { onPrivacyLinkClick() },
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .weight(1f),
                    )
                }
            }
        }
}

/**
 * Chooses the look of the snackbar from its type and delegates to CactusSnackbar with the
 * scaffold's SnackbarHostState. Messages shown through that host state use this icon, tone and the
 * small size.
 */
@Composable
private fun Snackbar(
    state: ScaffoldState,
    snackbarState: SnackbarState,
    paddingValues: PaddingValues,
) {
        val modifier = Modifier.padding(paddingValues)
        val hostState = state.snackbarHostState
        // Drawable resource ids for the error and network error icons; success has no icon
        val icon = when (snackbarState.type) {
            // This when is used as an expression without an else, so the compiler requires every
            // SnackbarType to be covered. Adding a type therefore forces an icon choice here.
            SnackbarState.SnackbarType.Error -> 2131231957
            SnackbarState.SnackbarType.NetworkError -> 2131231853
            SnackbarState.SnackbarType.Success -> null
        }
        // Only Success is positive. Error, NetworkError and any future type fall to Negative
        // through the else branch.
        val tone = when (snackbarState.type) {
            SnackbarState.SnackbarType.Success -> SnackbarTone.Positive
            else -> SnackbarTone.Negative
        }
        // The arguments are positional, so their order has to match CactusSnackbar's parameter
        // order exactly. Swapping two of the same type would still compile.
        CactusSnackbar(
            hostState,
            modifier,
            icon,
            SnackbarSize.Small,
            tone,
        )
}

/**
 * Checkbox followed by a label that contains a tappable link. Checking the box reports the new
 * value through onCheckedChange, and tapping the link text runs onPrivacyLinkClick, which the
 * screen turns into an OnPrivacyLinkClick intent.
 */
@Composable
private fun ComplaintPrivacyCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onPrivacyLinkClick: () -> Unit,
    modifier: Modifier,
) {
        // Items are vertically centred so the checkbox lines up with the label text. The label
        // fills the remaining width after the checkbox.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                CactusCheckBox(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier.testTag("descriptionPrivacyCheckbox"),
                )
                ActionDropdown(
                    text = R.string.complaint_privacy_label,
                    styledTexts = arrayOf(
                        TextItem.LinkText(
                            textResId = R.string.complaint_privacy_link_label,
                            linkAction = onPrivacyLinkClick,
                        ),
                    ),
                    modifier = Modifier.Companion.fillMaxWidth(),
                    color = CactusThemeValues.colors.text,
                    textStyle = CactusThemeValues.typography.caption,
                )
            },
        )
}

/**
 * Caption label above an email-keyboard text field. The field is controlled: it always displays
 * the email argument and sends edits out through onEmailChange, so what it shows changes only when
 * the caller passes a new value.
 */
@Composable
private fun ComplaintEmailField(
    email: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier,
) {
        // The label gets vertical spacing and full width, and the field is tagged so UI tests can
        // find it.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                val text = stringResource(R.string.complaint_field_label_email)
                val style = CactusThemeValues.typography.caption
                val colors = CactusThemeValues.colors
                Text(
                    modifier = Modifier.fillMaxWidth().padding(vertical = Dimensions.spacingXs),
                    text = text,
                    color = colors.text,
                    style = style,
                )
                val modifier1 = Modifier.fillMaxWidth()
                val modifier2 = modifier1.testTag("emailTextFiled")
                val text1 = email
                val hint = stringResource(R.string.complain_field_hint_email)
                val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                cactusTextField(
                    modifier = modifier2,
                    text = text1,
                    placeholder = hint,
                    keyboardOptions = keyboardOptions,
                    textFieldSize = FieldSize.Large,
                    onValueChange = onEmailChange,
                )
            },
        )
}

/**
 * Material 3 bottom bar painted with the theme background. The send control inside it is enabled
 * or disabled from sendEnabled.
 */
@Composable
private fun ComplaintBottomBar(
    sendEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
        // Click handling and enablement are delegated to ComplaintBottomBarContent. This wrapper
        // only supplies the bar container and its colour.
        BottomAppBar(
            modifier = modifier,
            containerColor = CactusThemeValues.colors.background,
            content = {
                ComplaintBottomBarContent(
                    onSendClick = onClick,
                    enabled = sendEnabled,
                )
            },
        )
}

/**
 * Header row plus a multi-line description field. The counter is a ready-made string from the
 * state and is shown as given, without being computed here from the description length.
 */
@Composable
private fun ComplaintDescriptionField(
    description: String,
    descriptionCounter: String,
    onDescriptionChanged: (String) -> Unit,
    modifier: Modifier,
) {
        // In the header, the label takes weight 1f, which pushes the counter to the end of the
        // row. The field is controlled like the email field, shows four to eight lines, and passes
        // maxLength 2000 on to cactusTextField.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = Dimensions.spacingXs),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    content = {
                        val text = stringResource(R.string.complaint_field_label_description)
                        val style = CactusThemeValues.typography.caption
                        val color = CactusThemeValues.colors.text
                        Text(
                            modifier = Modifier.weight(1f),
                            text = text,
                            color = color,
                            style = style,
                        )
                        val text1 = descriptionCounter
                        val modifier1 = Modifier.testTag("descriptionTextCounter")
                        val style1 = CactusThemeValues.typography.body2
                        val color1 = CactusThemeValues.colors.text
                        Text(
                            text = text1,
                            modifier = modifier1,
                            color = color1,
                            style = style1,
                        )
                    },
                )
                val modifier2 = Modifier.fillMaxWidth()
                val modifier3 = modifier2.testTag("descriptionTextFiled")
                val text2 = description
                val hint = stringResource(R.string.complaint_description_field_hint)
                cactusTextField(
                    modifier = modifier3,
                    text = text2,
                    placeholder = hint,
                    maxLines = 8,
                    minLines = 4,
                    onValueChange = onDescriptionChanged,
                    textFieldSize = FieldSize.Large,
                    maxLength = 2000,
                )
            },
        )
}
