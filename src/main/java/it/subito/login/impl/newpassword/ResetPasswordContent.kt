/*
 * Draws the reset-password screen in Compose, entirely from a ResetPasswordViewState and
 * caller-supplied callbacks. ResetPasswordContent puts a top bar, a bottom action button and a
 * scrollable body into a Scaffold. BottomBar and ScrollableContent each switch on the same
 * state.mode, so the button and the body shown together belong to one of PASSWORD, SUCCESS or
 * ERROR. Apart from scroll position, nothing is remembered here: text edits and visibility toggles
 * only go out through lambdas, and the fields change only when the caller passes a new state. Test
 * tags on each block let UI tests find the elements of the current mode.
 */
package it.subito.login.impl.newpassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.ComponentSize
import app.ui.theme.Dimensions.imageSize
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingXl
import app.ui.theme.Dimensions.spacingXs
import it.subito.login.impl.R
import compose.PasswordStrengthMeterColumn
import compose.Priority
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextField

/**
 * Passes each callback down under a new name: onPswInserted becomes onPasswordChanged and
 * onCloseClick becomes the top bar's onNavigateBack. The caller's modifier reaches only the
 * Scaffold, never the inner blocks.
 */
@Composable
internal fun ResetPasswordContent(
    state: ResetPasswordViewState,
    onPswInserted: (String) -> Unit,
    onConfirmPswInserted: (String) -> Unit,
    togglePasswordVisibility: () -> Unit,
    toggleConfirmPasswordVisibility: () -> Unit,
    onLoginClick: () -> Unit,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding given to the content lambda is the space taken by the top and bottom bars;
    // applying it to ScrollableContent keeps the body from being drawn under them.
    Scaffold(
        topBar = {
            TopBar(onNavigateBack = onCloseClick)
        },
        bottomBar = {
            BottomBar(
                state = state,
                onLoginClick = onLoginClick,
                onConfirmClick = onConfirmClick
            )
        },
        modifier = modifier,
        backgroundColor = CactusThemeValues.colors.background
    ) { padding ->
        ScrollableContent(
            state = state,
            onTogglePasswordVisibility = togglePasswordVisibility,
            onToggleConfirmPasswordVisibility = toggleConfirmPasswordVisibility,
            onPasswordChanged = onPswInserted,
            onConfirmPasswordChanged = onConfirmPswInserted,
            modifier = Modifier.padding(padding)
        )
    }
}

/**
 * Shows a fixed title and a back arrow whose IconButton calls onNavigateBack, which is
 * onCloseClick, so the arrow closes the screen rather than stepping back between modes.
 */
@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit
) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = R.string.reset_password_toolbar_title),
                style = CactusThemeValues.typography.h6,
                color = CactusThemeValues.colors.text,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onNavigateBack) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    tint = CactusThemeValues.colors.text,
                    contentDescription = null,
                )
            }
        },
        backgroundColor = CactusThemeValues.colors.background,
    )
}

/**
 * Shows exactly one full-width button, picked by state.mode. Only the PASSWORD button reads
 * state.buttonEnabled. The SUCCESS and ERROR buttons are always enabled and both call
 * onLoginClick, differing only in test tag and text.
 */
@Composable
private fun BottomBar(
    modifier: Modifier = Modifier,
    state: ResetPasswordViewState,
    onLoginClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    when (state.mode) {
        ResetPasswordStatus.PASSWORD -> {
            // Whether confirming is allowed is decided wholly by whoever builds the state; this
            // button only mirrors buttonEnabled and calls onConfirmClick when tapped while
            // enabled.
            cactusButton(
                modifier = Modifier
                    .testTag("ctaConfirm")
                    .fillMaxWidth()
                    .padding(spacingMd),
                text = stringResource(id = R.string.reset_password_confirm_cta),
                size = ComponentSize.Medium,
                variant = ButtonVariant.Solid,
                enabled = state.buttonEnabled,
                onClick = onConfirmClick,
            )
        }

        ResetPasswordStatus.SUCCESS -> {
            cactusButton(
                modifier = Modifier
                    .testTag("ctaLogin")
                    .fillMaxWidth()
                    .padding(spacingMd),
                text = stringResource(id = R.string.reset_password_login_cta),
                size = ComponentSize.Medium,
                variant = ButtonVariant.Solid,
                onClick = onLoginClick,
            )
        }

        // After a failure the user is sent to login through the same callback as after success,
        // not back to the password form.
        ResetPasswordStatus.ERROR -> {
            cactusButton(
                modifier = Modifier
                    .testTag("ctaErrorLogin")
                    .fillMaxWidth()
                    .padding(spacingMd),
                text = stringResource(id = R.string.reset_password_error_cta),
                size = ComponentSize.Medium,
                variant = ButtonVariant.Solid,
                onClick = onLoginClick,
            )
        }
    }
}

/**
 * Hosts the body for the current mode inside a vertically scrolling column, so long content or an
 * open keyboard does not clip the fields.
 */
@Composable
private fun ScrollableContent(
    modifier: Modifier = Modifier,
    state: ResetPasswordViewState,
    onTogglePasswordVisibility: () -> Unit,
    onToggleConfirmPasswordVisibility: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit
) {
    // Modifier order matters here: the caller's Scaffold padding comes first and so sits outside
    // the scroll area. The inner horizontal and vertical padding comes after verticalScroll, so it
    // scrolls along with the content.
    Column(
        modifier = modifier
            .testTag("scrollableContent")
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .background(color = CactusThemeValues.colors.background)
            .padding(horizontal = spacingMd, vertical = spacingXl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the body and the bottom bar branch on the same mode value, so a new
        // ResetPasswordStatus needs matching branches in both places.
        when (state.mode) {
            ResetPasswordStatus.PASSWORD -> {
                PasswordContent(
                    state = state,
                    onPasswordChanged = onPasswordChanged,
                    onConfirmPasswordChanged = onConfirmPasswordChanged,
                    onTogglePasswordVisibility = onTogglePasswordVisibility,
                    onToggleConfirmPasswordVisibility = onToggleConfirmPasswordVisibility
                )
            }

            ResetPasswordStatus.SUCCESS -> {
                SuccessContent()
            }

            ResetPasswordStatus.ERROR -> {
                ErrorContent()
            }
        }
    }
}

/**
 * Lays out a title, a description and the two password fields with spacingXl between each. Only
 * the first field receives state.passwordQuality, so the strength meter can only appear under the
 * new password and never under its confirmation.
 */
@Composable
private fun PasswordContent(
    modifier: Modifier = Modifier,
    state: ResetPasswordViewState,
    onPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    onToggleConfirmPasswordVisibility: () -> Unit
) {
    // The test tag is set before the caller's modifier is chained with then, so the tag is present
    // whatever the caller passes.
    Column(
        modifier = Modifier
            .testTag("passwordContent")
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(spacingXl),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.testTag("passwordTitle"),
            text = stringResource(id = R.string.reset_password_title),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.h5,
        )

        Text(
            modifier = Modifier.testTag("passwordDesc"),
            text = stringResource(id = R.string.reset_password_description),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.body1,
        )

        // passwordQuality may be null; Password handles that case by drawing no meter.
        Password(
            field = state.password,
            onPasswordChanged = onPasswordChanged,
            onToggleVisibility = onTogglePasswordVisibility,
            priority = state.passwordQuality
        )

        ConfirmPassword(
            field = state.confirmPassword,
            onPasswordChanged = onConfirmPasswordChanged,
            onToggleVisibility = onToggleConfirmPasswordVisibility
        )
    }
}

/**
 * Renders the confirmation input as a masked password field. It shares its label string with
 * Password, so the two fields are told apart by their hint. For example, when field.error holds a
 * string resource id, that message appears as an error; when it is null, the repeat-password hint
 * appears instead. Revealing the text depends only on field.showPassword, which this field flips
 * through onToggleVisibility.
 */
@Composable
private fun ConfirmPassword(
    modifier: Modifier = Modifier,
    field: PasswordField,
    onPasswordChanged: (String) -> Unit,
    onToggleVisibility: () -> Unit,
) {
    // The caller's modifier is applied before fillMaxWidth and the tag, unlike the content blocks,
    // which put their tag first.
    cactusTextField(
        modifier = modifier
            .fillMaxWidth()
            .testTag("confirmPasswordTextField"),
        text = field.password,
        label = TextLabel(stringResource(id = R.string.reset_password_input_label)),
        // The error, when there is one, takes the hint's place under the field.
        loadState = field.error?.let { LoadState.WithError(stringResource(id = it)) }
            ?: LoadState.WithMessage(stringResource(id = R.string.reset_password_input_repeat_password_hint)),
        textFieldSize = FieldSize.Large,
        // Trailing eye icon toggles the password visibility
        textFieldPrefix = TrailingIndicator.WithIcon(R.drawable.ic_view),
        onClick = onToggleVisibility,
        revealText = field.showPassword,
        visualTransformation = PasswordVisualTransformation(),
        onValueChange = onPasswordChanged,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
    )
}

/**
 * Wraps the new-password text field in a column so the optional strength meter can sit directly
 * below it. The field itself is set up like ConfirmPassword except for its hint string.
 */
@Composable
private fun Password(
    modifier: Modifier = Modifier,
    field: PasswordField,
    onPasswordChanged: (String) -> Unit,
    onToggleVisibility: () -> Unit,
    priority: Priority?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        cactusTextField(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("passwordTextField"),
            text = field.password,
            label = TextLabel(stringResource(id = R.string.reset_password_input_label)),
            // The error, when there is one, takes the hint's place under the field.
            loadState = field.error?.let { LoadState.WithError(stringResource(id = it)) }
                ?: LoadState.WithMessage(stringResource(id = R.string.reset_password_input_password_hint)),
            textFieldSize = FieldSize.Large,
            // Trailing eye icon toggles the password visibility
            textFieldPrefix = TrailingIndicator.WithIcon(R.drawable.ic_view),
            onClick = onToggleVisibility,
            revealText = field.showPassword,
            visualTransformation = PasswordVisualTransformation(),
            onValueChange = onPasswordChanged,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
        )
        // The strength meter is only shown once a quality is available
        priority?.let {
            // The small top padding separates the meter from the hint or error line under the
            // field.
            PasswordStrengthMeterColumn(
                modifier = Modifier
                    .padding(top = spacingXs)
                    .testTag("passwordQuality"),
                quality = it
            )
        }
    }
}

/**
 * Shows the confirmation that the password was changed: a centred image followed by a
 * start-aligned title and description, with spacingXl between them.
 */
@Composable
private fun SuccessContent(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier
            .testTag("successContent")
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(spacingXl),
        horizontalAlignment = Alignment.Start
    ) {
        // align overrides the column's Start alignment for the image alone. Its size comes from
        // the numeric width and height in imageSize, converted to dp here.
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(width = imageSize.width.dp, height = imageSize.height.dp)
                .testTag("successImage"),
            painter = painterResource(id = R.drawable.ic_post_ad_success),
            contentDescription = null
        )

        Text(
            modifier = Modifier.testTag("successTitle"),
            text = stringResource(id = R.string.reset_password_success_title),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.h5,
        )

        Text(
            modifier = Modifier.testTag("successDesc"),
            text = stringResource(id = R.string.reset_password_success_description),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.body1,
        )
    }
}

/**
 * Mirrors SuccessContent with error image and texts. Being internal rather than private, it can
 * also be called from elsewhere in the same module.
 */
@Composable
internal fun ErrorContent(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier
            .testTag("errorContent")
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(spacingXl),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(width = imageSize.width.dp, height = imageSize.height.dp)
                .testTag("errorImage"),
            painter = painterResource(id = R.drawable.ic_post_ad_error),
            contentDescription = null
        )

        Text(
            modifier = Modifier.testTag("errorTitle"),
            text = stringResource(id = R.string.reset_password_error_title),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.h5,
        )

        Text(
            modifier = Modifier.testTag("errorDesc"),
            text = stringResource(id = R.string.reset_password_error_description),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.body1,
        )
    }
}
