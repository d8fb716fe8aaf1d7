/*
 * Draws a stateless two-factor code entry screen in Jetpack Compose. Screen data is read from
 * TwoFactorAuthenticatorViewState, and every user action is passed up through a callback, so the
 * caller owns all state changes and recomposes with a new state. TwoFactorAuthenticatorContent
 * builds a Scaffold from three parts: a back-arrow top bar, a full-width continue button at the
 * bottom, and a scrolling column with the title, description, code field and the optional resend
 * and info links. A close confirmation dialog is added over the content while the state asks for
 * it. The only state held locally is the scroll position and the click interaction sources.
 */
package it.subito.twofactorauthenticator.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TextSizes
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.CactusDialog
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.DialogButtonConfiguration
import app.ui.compose.cactusTextField
import app.ui.compose.FieldSize
import app.ui.compose.LoadState.WithError

/**
 * onInfoClick is wired to two places, the guide link inside the description and the separate info
 * link, so both open the same destination.
 */
@Composable
fun TwoFactorAuthenticatorContent(
    state: TwoFactorAuthenticatorViewState,
    onOTPInserted: (String) -> Unit,
    onContinueClick: () -> Unit,
    onResendClick: () -> Unit,
    onInfoClick: () -> Unit,
    onBackPressed: () -> Unit,
    dismissCloseDialog: () -> Unit,
    confirmCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding given to the content lambda is passed on to ScrollableContent so the column is
    // not hidden under the top bar or the bottom continue button.
    Scaffold(
        modifier = modifier.testTag("contentRootTestTag"),
        topBar = { TopBar(onNavigationClick = onBackPressed) },
        bottomBar = { BottomBar(state = state, onContinueClick = onContinueClick) },
        content = { padding ->
            ScrollableContent(
                state = state,
                onCodeChange = onOTPInserted,
                onResendClick = onResendClick,
                onInfoClick = onInfoClick,
                modifier = Modifier.padding(padding)
            )
            if (state.showCloseDialog) {
                // The dialog is composed only while state.showCloseDialog is true, so it leaves
                // the screen only when the caller turns that flag off, typically from
                // dismissCloseDialog or confirmCloseClick.
                CloseDialog(
                    dismissCloseDialog = dismissCloseDialog,
                    confirmCloseClick = confirmCloseClick
                )
            }
        },
        backgroundColor = CactusThemeValues.colors.background
    )
}

@Composable
private fun CloseDialog(
    modifier: Modifier = Modifier,
    dismissCloseDialog: () -> Unit,
    confirmCloseClick: () -> Unit
) {
    // With cancelable set, a tap outside the dialog calls dismissCloseDialog. Only the
    // single positive button calls confirmCloseClick.
    CactusDialog(
        modifier = modifier.testTag("closeDialogTestTag"),
        title = stringResource(id = R.string.close_dialog_title),
        subtitle = stringResource(id = R.string.close_dialog_content),
        cancelable = true,
        showCloseButton = false,
        positiveButton = DialogButtonConfiguration(
            text = stringResource(id = R.string.close_dialog_confirm),
            type = DialogButtonConfiguration.ButtonType.SOLID,
            onButtonClick = confirmCloseClick
        ),
        onClose = dismissCloseDialog
    )
}

@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit
) {
    // The title slot is empty and the back arrow has a null contentDescription, so the navigation
    // icon is the only element in this bar.
    TopAppBar(
        modifier = modifier.testTag("topAppBarTestTag"),
        title = {},
        navigationIcon = {
            IconButton(
                content = { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null) },
                onClick = onNavigationClick
            )
        },
        backgroundColor = CactusThemeValues.colors.background
    )
}

@Composable
private fun ScrollableContent(
    state: TwoFactorAuthenticatorViewState,
    onCodeChange: (String) -> Unit,
    onResendClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The Scaffold padding arrives first, verticalScroll comes before
    // the inner padding so the spacing scrolls with the content, and the background is applied
    // before that padding so it also fills the padded edges.
    Column(
        modifier = modifier
            .testTag("scrollableContentTestTag")
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .background(CactusThemeValues.colors.background)
            .padding(
                horizontal = Dimensions.spacingMd,
                vertical = Dimensions.spacingXl
            ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.testTag("titleTextTestTag"),
            text = stringResource(id = R.string.title),
            style = CactusThemeValues.typography.h5,
            color = CactusThemeValues.colors.textPrimary
        )
        // The description receives onInfoClick as its guide link handler, so tapping the link
        // behaves like tapping InfoCta.
        DescriptionText(
            email = state.email,
            onGuideClick = onInfoClick
        )
        // The field only shows state.otp, so typed characters appear only after the caller writes
        // them back into the state through onCodeChange.
        OTPTextField(
            modifier = Modifier.testTag("otpTextFieldTestTag"),
            value = state.otp,
            error = state.otpError,
            onValueChange = onCodeChange
        )
        // The resend and info flags are checked separately, so either link, both or neither can be
        // shown under the field.
        if (state.ctaResendVisible) {
            ResendCta(
                modifier = Modifier.testTag("ctaResendTestTag"),
                state = state,
                onResendClick = onResendClick
            )
        }
        if (state.ctaInfoVisible) {
            InfoCta(
                modifier = Modifier.testTag("ctaInfoTestTag"),
                onInfoClick = onInfoClick
            )
        }
    }
}

@Composable
private fun DescriptionText(
    modifier: Modifier = Modifier,
    email: String?,
    onGuideClick: () -> Unit
) {
    // When email is null the whole first paragraph and its line break are left out, and the text
    // starts directly with the security notice.
    val text = buildAnnotatedString {
        email?.let {
            withStyle(
                style = SpanStyle(
                    color = CactusThemeValues.colors.textPrimary
                )
            ) {
                append(stringResource(R.string.description, it))
                append("\n")
            }
        }
        withStyle(
            style = SpanStyle(
                color = CactusThemeValues.colors.textPrimary,
                fontSize = TextSizes.labelSmall
            )
        ) {
            append(stringResource(R.string.security_text))
            append(" ")
        }
        withStyle(
            style = SpanStyle(
                color = CactusThemeValues.colors.textAccent,
                fontSize = TextSizes.labelSmall
            )
        ) {
            pushStringAnnotation(
                tag = "guideLink",
                annotation = "guideLink"
            )
            append(stringResource(R.string.guide_link))
        }
        withStyle(
            style = SpanStyle(
                color = CactusThemeValues.colors.textPrimary,
                fontSize = TextSizes.labelSmall
            )
        ) {
            append(stringResource(R.string.security_subtext))
        }
    }
    // ClickableText passes the character offset that was tapped. The lookup below asks for
    // guideLink annotations in a zero-width range at that offset, and the callback runs only if
    // one is found.
    ClickableText(
        modifier = modifier.testTag("descriptionTextTestTag"),
        text = text,
        style = CactusThemeValues.typography.body1,
        onClick = {
            // Only taps on the annotated guide link trigger the callback
            text.getStringAnnotations("guideLink", it, it)
                .firstOrNull()
                ?.let { onGuideClick.invoke() }
        }
    )
}

@Composable
private fun BottomBar(
    modifier: Modifier = Modifier,
    state: TwoFactorAuthenticatorViewState,
    onContinueClick: () -> Unit
) {
    // Whether the button is enabled comes only from state.ctaContinueEnabled. This composable does
    // not check the entered code itself.
    cactusButton(
        modifier = modifier
            .testTag("ctaContinueTestTag")
            .fillMaxWidth()
            .padding(Dimensions.spacingMd),
        text = stringResource(id = R.string.continue_button),
        size = ComponentSize.Medium,
        variant = ButtonVariant.Solid,
        enabled = state.ctaContinueEnabled,
        onClick = onContinueClick
    )
}

@Composable
private fun ResendCta(
    modifier: Modifier = Modifier,
    state: TwoFactorAuthenticatorViewState,
    onResendClick: () -> Unit
) {
    // The prefix line and the label colour follow ctaResendEnabled. For example, with enabled
    // false and retryAfterSeconds 30, the text is the not-received line followed by the countdown
    // label in the disabled colour. With enabled true and retryAfterSeconds 0, it is just the
    // plain retry label in the accent colour.
    val text = buildAnnotatedString {
        if (!state.ctaResendEnabled) {
            append(stringResource(R.string.otp_not_received))
            append("\n")
        }
        withStyle(
            style = SpanStyle(
                color = if (state.ctaResendEnabled) {
                    CactusThemeValues.colors.textAccent
                } else {
                    CactusThemeValues.colors.textDisabled
                },
                fontWeight = FontWeight.SemiBold
            )
        ) {
            // The countdown label is chosen from retryAfterSeconds alone, independent of the
            // enabled flag. Any value above zero is formatted into the countdown string, and zero
            // or below falls back to the plain retry label.
            val resendButtonText = if (state.retryAfterSeconds > 0) {
                stringResource(R.string.retry_button_count_down, state.retryAfterSeconds)
            } else {
                stringResource(R.string.retry_button)
            }
            append(resendButtonText)
        }
    }
    // The whole row is clickable with no ripple. Taps are still received while resend is disabled,
    // but the guard below drops them, so onResendClick runs only when ctaResendEnabled is true.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimensions.spacingMd)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (state.ctaResendEnabled) {
                        onResendClick()
                    }
                }
            ),
        text = text,
        style = CactusThemeValues.typography.body1,
        color = CactusThemeValues.colors.textPrimary
    )
}

@Composable
private fun InfoCta(
    modifier: Modifier = Modifier,
    onInfoClick: () -> Unit
) {
    // Unlike ResendCta, this click has no guard, so onInfoClick runs on every tap while the link
    // is visible.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimensions.spacingMd)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onInfoClick
            ),
        text = stringResource(id = R.string.two_factor_code_last_5_tips),
        style = CactusThemeValues.typography.button,
        color = CactusThemeValues.colors.textAccent
    )
}

@Composable
private fun OTPTextField(
    modifier: Modifier = Modifier,
    value: String,
    error: String?,
    onValueChange: (String) -> Unit
) {
    // A null error gives a null loadState, so the field shows no error. A non-null message is
    // wrapped in WithError. The NumberPassword keyboard type asks for a numeric keypad, but each
    // raw edit is still forwarded unfiltered to onValueChange.
    cactusTextField(
        modifier = modifier
            .fillMaxWidth(),
        textFieldSize = FieldSize.Large,
        text = value,
        loadState = error?.let(::WithError),
        placeholder = stringResource(id = R.string.otp_placeholder),
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
    )
}
