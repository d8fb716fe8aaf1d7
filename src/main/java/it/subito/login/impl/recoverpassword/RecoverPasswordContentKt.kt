/*
 * Renders a password-recovery screen in Compose as a pure function of RecoverPasswordViewState: a
 * Scaffold holds a toolbar with a close action, a scrolling body and a bottom button. Both the
 * body and the button branch on state.mode. The EMAIL step shows an email field that reports every
 * edit through onEmailInserted, and the SUCCESS step shows a confirmation naming the address. The
 * button calls onConfirmClick in the EMAIL step and onOpenMailClick in the SUCCESS step. The
 * caller owns the state and must pass back new email, error, buttonEnabled and mode values for the
 * screen to change, while test tags mark each part for UI tests.
 */
@file:JvmName("RecoverPasswordContentKt")

package it.subito.login.impl.recoverpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.cactusTextField
import app.ui.compose.TextLabel
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.Dimensions.imageSize
import it.subito.login.impl.R

/**
 * Stateless entry point: it holds no state of its own and only forwards state and callbacks to the
 * toolbar, body and bottom bar, so every visible change comes from the caller recomposing it with
 * a new state.
 */
@Composable
internal fun RecoverPasswordContent(
    state: RecoverPasswordViewState,
    onEmailInserted: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onCloseClick: () -> Unit,
    onOpenMailClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold hands internalPadding to the body, which sizes it to clear the top and bottom
    // bars; dropping it would let scrolled content slide under the toolbar and the button.
    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(onCloseClick) },
        bottomBar = {
            BottomBar(
                state = state,
                onConfirmClick = onConfirmClick,
                onOpenMailClick = onOpenMailClick,
            )
        },
        backgroundColor = CactusThemeValues.colors.background,
    ) { internalPadding ->
        ScrollableContent(
            state = state,
            onEmailInserted = onEmailInserted,
            modifier = Modifier.padding(internalPadding)
        )
    }
}

/**
 * The screen's title and a close button on the toolbar colour.
 */
@Composable
private fun TopAppBar(onCloseClick: () -> Unit) {
    // The call is fully qualified because this private function is itself named TopAppBar and the
    // material version is not imported, so the short name would not reach the library bar.
    androidx.compose.material.TopAppBar(
        title = {
            Text(
                modifier = Modifier.testTag("toolbarTitle"),
                text = stringResource(R.string.res_0x7f140892),
                color = CactusThemeValues.colors.titleText,
                overflow = TextOverflow.Ellipsis,
                style = CactusThemeValues.typography.h6,
            )
        },
        navigationIcon = {
            IconButton(onClick = onCloseClick) {
                Icon(
                    painter = painterResource(R.drawable.res_0x7f08040e),
                    contentDescription = null,
                    modifier = Modifier.testTag("toolbarClose"),
                    tint = CactusThemeValues.colors.iconColor,
                )
            }
        },
        backgroundColor = CactusThemeValues.colors.toolbar,
    )
}

@Composable
private fun ScrollableContent(
    state: RecoverPasswordViewState,
    onEmailInserted: (String) -> Unit,
    modifier: Modifier,
) {
    // Modifier order matters here. The Scaffold padding is applied outside the scroll, so the
    // viewport stays clear of the bars, while background and spacing come after verticalScroll and
    // so scroll together with the content.
    Column(
        modifier = modifier.testTag("scrollableContent")
            .verticalScroll(
                rememberScrollState(),
            ).fillMaxWidth().background(CactusThemeValues.colors.background).padding(
                horizontal = Dimensions.spacingMd,
                vertical = Dimensions.spacingXl
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only one step's content is composed at a time; switching mode to SUCCESS removes the
        // text field from the tree.
        when (state.mode) {
            RecoverPasswordStep.EMAIL -> EmailContent(
                state = state, onEmailInserted = onEmailInserted
            )

            RecoverPasswordStep.SUCCESS -> SuccessContent(
                email = state.email,
            )
        }
    }
}

@Composable
private fun BottomBar(
    state: RecoverPasswordViewState,
    onConfirmClick: () -> Unit,
    onOpenMailClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One button serves both steps, with its text, enabled flag and onClick each picked from
    // state.mode. For example, in EMAIL with buttonEnabled false it is disabled and onConfirmClick
    // cannot fire, while in SUCCESS it is always enabled and calls onOpenMailClick.
    cactusButton(
        modifier = modifier
            .testTag("ctaConfirm")
            .fillMaxWidth()
            .padding(
                all = Dimensions.spacingMd
            ),
        text = when (state.mode) {
            RecoverPasswordStep.EMAIL -> stringResource(R.string.login_forgot_password_cta)
            RecoverPasswordStep.SUCCESS -> stringResource(R.string.login_forgot_password_success_cta)
        },
        size = ComponentSize.Medium,
        variant = ButtonVariant.Solid,
        enabled = when (state.mode) {
            // Only the EMAIL step reads buttonEnabled; the SUCCESS step ignores it.
            RecoverPasswordStep.EMAIL -> state.buttonEnabled
            RecoverPasswordStep.SUCCESS -> true
        },
        onClick = when (state.mode) {
            RecoverPasswordStep.EMAIL -> onConfirmClick
            RecoverPasswordStep.SUCCESS -> onOpenMailClick
        }
    )
}

/**
 * Lays out the title, description and input field with spacingXl between them, reading the field's
 * text and error from the shared state.
 */
@Composable
internal fun EmailContent(
    state: RecoverPasswordViewState,
    onEmailInserted: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.testTag("emailContent"),
        verticalArrangement = Arrangement.spacedBy(
            Dimensions.spacingXl
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.testTag("emailTitle"),
            text = stringResource(R.string.login_forgot_password_title),
            style = CactusThemeValues.typography.h5,
            color = CactusThemeValues.colors.textColor,
        )
        Text(
            modifier = Modifier.testTag("emailDesc"),
            text = stringResource(R.string.login_forgot_password_desc),
            style = CactusThemeValues.typography.body1,
            color = CactusThemeValues.colors.textColor,
        )
        // Controlled field: it shows state.email and sends each edit to onEmailInserted, so typed
        // text appears only after the caller stores it back in the state. A non-null state.error
        // is a string resource id shown as an error under the field, and null shows no error.
        cactusTextField(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("emailTextField"),
            text = state.email,
            onValueChange = onEmailInserted,
            textFieldSize = FieldSize.Large,
            label = TextLabel(stringResource(R.string.login_forgot_password_input_label)),
            placeholder = stringResource(R.string.login_email_input_placeholder),
            loadState = state.error?.let { LoadState.WithError(stringResource(it)) },
            maxLines = 1,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
    }
}

/**
 * Takes only the email string, since the success view needs nothing else from the state.
 */
@Composable
internal fun SuccessContent(
    email: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.testTag("successContent"),
        verticalArrangement = Arrangement.spacedBy(
            Dimensions.spacingMd
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // The image is centred on its own, overriding the column's Start alignment, and
        // imageSize's width and height are read as dp.
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally).size(
                imageSize.width.dp, imageSize.height.dp
            ).testTag("successImage"),
            painter = painterResource(id = R.drawable.ic_maint),
            contentDescription = null
        )
        Text(
            modifier = Modifier.testTag("successTitle"),
            text = stringResource(R.string.login_forgot_password_success_title),
            style = CactusThemeValues.typography.h5,
            color = CactusThemeValues.colors.textColor,
        )
        Text(
            modifier = Modifier.testTag("successDesc"),
            text = buildAnnotatedString {
                append(stringResource(R.string.login_forgot_password_success_desc_prefix))
                append(" ")
                withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append(email)
                }
                append(" ")
                append(stringResource(R.string.login_forgot_password_success_desc_suffix))
            },
            style = CactusThemeValues.typography.body1,
            color = CactusThemeValues.colors.textColor,
        )
    }
}
