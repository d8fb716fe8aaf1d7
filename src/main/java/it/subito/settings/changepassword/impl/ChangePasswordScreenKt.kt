/*
 * Renders the change-password form as a stateless Compose screen: every value shown comes from a
 * ChangePasswordState and every user action goes out through a callback, so the caller owns all
 * state changes. ChangePasswordScreen sets the status bar colour and stacks the form and a
 * snackbar in a Box. content splits the form into a field column, a button column and a suggestion
 * dialog. The three password fields share one text-field template and differ only in their label,
 * with the new-password field also adding a click handler and a strength meter. Errors arrive as
 * string resource ids and become text only at render time.
 */
@file:JvmName("ChangePasswordScreenKt")

package it.subito.settings.changepassword.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.ui.compose.FieldSize
import app.ui.compose.LoadState
import app.ui.compose.TextFieldAffix
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import app.ui.theme.Dimensions
import compose.PasswordStrengthMeterColumn
import compose.Priority
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.common.ui.compose.composables.snackbar.Snackbar
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbarEffect
import obraro.obraRo

@Composable
internal fun ChangePasswordScreen(
    state: ChangePasswordState,
    backPressed: () -> Unit,
    currentPasswordChanged: (String) -> Unit,
    toggleCurrentPasswordVisibility: () -> Unit,
    newPasswordChanged: (String) -> Unit,
    toggleNewPasswordVisibility: () -> Unit,
    confirmPasswordChanged: (String) -> Unit,
    toggleConfirmPasswordVisibility: () -> Unit,
    passwordInfoClicked: () -> Unit,
    closePasswordInfo: () -> Unit,
    saveClicked: () -> Unit,
    cancelClicked: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar already on screen
    // survives state changes; a plain constructor call would make a fresh host on each
    // recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // state.error is a string resource id or null. Null passes null to the effect, and a non-null
    // id is resolved here because stringResource only works during composition.
    ShowSnackbarEffect(snackbarHostState, state.error?.let { stringResource(id = it) })

    obraRo {
        // Called inside obraRo, so the status bar reads the same CactusThemeValues as the
        // top app bar.
        statusBar()
        val modifierAlignment = Modifier
            .fillMaxSize()
        // Snackbar is declared after content in the same Box, so it is drawn on top of the form
        // rather than pushing it aside.
        Box(
            modifier = modifierAlignment,
            contentAlignment = Alignment.TopStart
        ) {
            // The arguments are positional and follow content's parameter order, not this
            // function's order. Swapping two callbacks of the same type would still compile but
            // wire the wrong action, for example toggling the confirm field when the new-password
            // eye is tapped.
            content(
                state,
                backPressed,
                toggleCurrentPasswordVisibility,
                toggleNewPasswordVisibility,
                toggleConfirmPasswordVisibility,
                passwordInfoClicked,
                saveClicked,
                cancelClicked,
                closePasswordInfo,
                currentPasswordChanged,
                newPasswordChanged,
                confirmPasswordChanged
            )
            Snackbar(snackbarHostState)
        }
    }

}

@Composable
private fun content(
    state: ChangePasswordState,
    backPressed: () -> Unit,
    toggleCurrentPasswordVisibility: () -> Unit,
    toggleNewPasswordVisibility: () -> Unit,
    toggleConfirmPasswordVisibility: () -> Unit,
    passwordInfoClicked: () -> Unit,
    saveClicked: () -> Unit,
    cancelClicked: () -> Unit,
    closePasswordInfo: () -> Unit,
    currentPasswordChanged: (String) -> Unit,
    newPasswordChanged: (String) -> Unit,
    confirmPasswordChanged: (String) -> Unit,
) {
    // With fillMaxSize and SpaceBetween, bodyColumn is pushed to the top and buttonsColumn to the
    // bottom. The dialog is added last and only emits an AlertDialog, which opens in its own
    // window and takes no room in this column.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        bodyColumn(
            modifier = Modifier,
            state = state,
            backPressed = backPressed,
            toggleCurrentPasswordVisibility = toggleCurrentPasswordVisibility,
            toggleNewPasswordVisibility = toggleNewPasswordVisibility,
            toggleConfirmPasswordVisibility = toggleConfirmPasswordVisibility,
            passwordInfoClicked = passwordInfoClicked,
            currentPasswordChanged = currentPasswordChanged,
            newPasswordChanged = newPasswordChanged,
            confirmPasswordChanged = confirmPasswordChanged
        )

        buttonsColumn(
            modifier = Modifier,
            state = state,
            saveClicked = saveClicked,
            cancelClicked = cancelClicked
        )

        passwordSuggestionDialog(
            modifier = Modifier,
            onDismiss = closePasswordInfo,
            show = state.showPasswordSuggestion
        )
    }
}

@Composable
private fun bodyColumn(
    modifier: Modifier,
    state: ChangePasswordState,
    backPressed: () -> Unit,
    toggleCurrentPasswordVisibility: () -> Unit,
    toggleNewPasswordVisibility: () -> Unit,
    toggleConfirmPasswordVisibility: () -> Unit,
    passwordInfoClicked: () -> Unit,
    currentPasswordChanged: (String) -> Unit,
    newPasswordChanged: (String) -> Unit,
    confirmPasswordChanged: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow uses state.closeEnabled, the same flag that gates the cancel button in
        // buttonsColumn, so both ways out of the screen are enabled or disabled together.
        topAppBar(
            modifier = Modifier,
            onBackPressed = backPressed,
            closeEnabled = state.closeEnabled,
        )

        currentPassword(
            modifier = Modifier,
            passwordField = state.currentPassword,
            toggleVisibility = toggleCurrentPasswordVisibility,
            onValueChange = currentPasswordChanged
        )

        // state.newPasswordQuality can be null, in which case newPassword draws no strength meter.
        newPassword(
            modifier = Modifier,
            passwordField = state.newPassword,
            toggleVisibility = toggleNewPasswordVisibility,
            passwordInfoClicked = passwordInfoClicked,
            onValueChange = newPasswordChanged,
            priority = state.newPasswordQuality
        )

        confirmPassword(
            modifier = Modifier,
            passwordField = state.confirmPassword,
            toggleVisibility = toggleConfirmPasswordVisibility,
            onValueChange = confirmPasswordChanged
        )
    }
}

@Composable
private fun buttonsColumn(
    modifier: Modifier,
    state: ChangePasswordState,
    saveClicked: () -> Unit,
    cancelClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(horizontal = Dimensions.spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Save is gated by state.saveButtonEnabled, independently of closeEnabled, so saving can
        // be blocked while leaving stays possible, or the reverse.
        saveButton(
            modifier = Modifier,
            onClick = saveClicked,
            enabled = state.saveButtonEnabled
        )

        cancelButton(
            modifier = Modifier,
            onClick = cancelClicked,
            enabled = state.closeEnabled
        )
    }
}

@Composable
private fun cancelButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // The Outline variant, against save's default variant, sets cancel apart visually. It sits
    // below save with a smaller bottom gap, spacingMd instead of spacingLg.
    cactusButton(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimensions.spacingMd),
        text = stringResource(id = R.string.action_cancel),
        size = ComponentSize.Medium,
        variant = ButtonVariant.Outline,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
private fun saveButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    cactusButton(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimensions.spacingLg),
        text = stringResource(id = R.string.action_save),
        size = ComponentSize.Medium,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
private fun currentPassword(
    modifier: Modifier,
    passwordField: PasswordField,
    toggleVisibility: () -> Unit,
    onValueChange: (String) -> Unit
) {
    // The field is masked by PasswordVisualTransformation unless passwordField.showPassword sets
    // revealText; the eye icon only reports toggleVisibility and keeps the same drawable in both
    // states. A non-null error id becomes LoadState.WithError with the resolved text, while a null
    // id leaves loadState null.
    cactusTextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingXl2)
            .padding(horizontal = Dimensions.spacingMd),
        text = passwordField.password,
        label = TextLabel(
            stringResource(id = R.string.change_password_current_field_hint)
        ),
        loadState = passwordField.error?.let {
            LoadState.WithError(
                stringResource(passwordField.error)
            )
        },
        textFieldSize = FieldSize.Medium,
        visualTransformation = PasswordVisualTransformation(),
        enabled = passwordField.enabled,
        revealText = passwordField.showPassword,
        affixStyle = TextFieldAffix.WithIcon(
            icon = R.drawable.ic_eye_open,
            overrideColor = CactusThemeValues.colors.iconDefault,
            onClick = toggleVisibility
        ),
        onValueChange = onValueChange
    )
}

@Composable
private fun confirmPassword(
    modifier: Modifier,
    passwordField: PasswordField,
    toggleVisibility: () -> Unit,
    onValueChange: (String) -> Unit
) {
    // Built the same way as currentPassword, with only the label resource changed, so a change to
    // the shared field styling must be repeated in all three field functions.
    cactusTextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingXl2)
            .padding(horizontal = Dimensions.spacingMd),
        text = passwordField.password,
        label = TextLabel(
            stringResource(id = R.string.change_password_new_field_repeat_hint)
        ),
        loadState = passwordField.error?.let {
            LoadState.WithError(
                stringResource(passwordField.error)
            )
        },
        textFieldSize = FieldSize.Medium,
        visualTransformation = PasswordVisualTransformation(),
        enabled = passwordField.enabled,
        revealText = passwordField.showPassword,
        affixStyle = TextFieldAffix.WithIcon(
            icon = R.drawable.ic_eye_open,
            overrideColor = CactusThemeValues.colors.iconDefault,
            onClick = toggleVisibility
        ),
        onValueChange = onValueChange
    )
}

@Composable
private fun newPassword(
    modifier: Modifier,
    passwordField: PasswordField,
    toggleVisibility: () -> Unit,
    passwordInfoClicked: () -> Unit,
    onValueChange: (String) -> Unit,
    priority: Priority?
) {
    // Same template as the other two fields, plus onClick set to passwordInfoClicked. The
    // suggestion dialog does not open from here directly; it appears only once the caller sets
    // state.showPasswordSuggestion.
    cactusTextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingXl2)
            .padding(horizontal = Dimensions.spacingMd),
        text = passwordField.password,
        label = TextLabel(
            stringResource(id = R.string.change_password_new_field_hint)
        ),
        loadState = passwordField.error?.let {
            LoadState.WithError(
                stringResource(passwordField.error)
            )
        },
        textFieldSize = FieldSize.Medium,
        visualTransformation = PasswordVisualTransformation(),
        enabled = passwordField.enabled,
        revealText = passwordField.showPassword,
        affixStyle = TextFieldAffix.WithIcon(
            icon = R.drawable.ic_eye_open,
            overrideColor = CactusThemeValues.colors.iconDefault,
            onClick = toggleVisibility
        ),
        onClick = passwordInfoClicked,
        onValueChange = onValueChange
    )
    // The meter is drawn only when a quality is present. It is placed under the field with the
    // incoming modifier and its own xs top and md horizontal padding.
    priority?.let { PasswordStrengthMeterColumn(
        quality = priority,
        modifier = modifier
            .padding(top = Dimensions.spacingXs)
            .padding(horizontal = Dimensions.spacingMd)
        )
    }
}

@Composable
private fun passwordSuggestionDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    show: Boolean,
) {
    // When show is false nothing is emitted, so closing depends on the caller clearing
    // showPasswordSuggestion after onDismiss. If the flag is never cleared, the dialog stays on
    // screen.
    if (show) {
        // onDismiss is wired both to onDismissRequest, for an outside tap or back press, and to
        // the confirm-button content. Every way of closing the dialog therefore reports the same
        // callback.
        AlertDialog(
            modifier = modifier,
            shape = RoundedCornerShape(Dimensions.cornerMd),
            onDismissRequest = onDismiss,
            title = { DialogText(R.string.res_0x7f140285, CactusThemeValues.typography.h6) },
            text = { DialogText(R.string.res_0x7f140284, CactusThemeValues.typography.body1) },
            confirmButton = {
                PasswordSuggestionDialogContent(onDismiss)
            },
            titleContentColor = CactusThemeValues.colors.textPrimary,
            textContentColor = CactusThemeValues.colors.textPrimary,
            containerColor = CactusThemeValues.colors.dialogBackground
        )
    }
}

@Composable
private fun topAppBar(
    modifier: Modifier,
    closeEnabled: Boolean,
    onBackPressed: () -> Unit
) {
    // The bar's backgroundColor is the same headerBackground that statusBar applies to the system
    // status bar, so the two read as one strip.
    TopAppBar(
        modifier = modifier,
        title = { DialogText(R.string.res_0x7f140288, CactusThemeValues.typography.h6) },
        navigationIcon = {
            IconButton(onClick = onBackPressed, enabled = closeEnabled) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "indietro")
            }
        },
        backgroundColor = CactusThemeValues.colors.headerBackground,
        contentColor = CactusThemeValues.colors.textPrimary
    )
}

@Composable
private fun statusBar() {
    // setStatusBarColor runs on each composition of statusBar, so the status bar follows
    // headerBackground whenever the theme value changes.
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(
        color = CactusThemeValues.colors.headerBackground
    )
}

/**
 * A text of the screen's bar or dialog in the theme's text colour (the Java singletons of ChangePasswordComposables,
 * which call the compiled Compose text and icon functions, stay out of the build).
 */
@Composable
private fun DialogText(text: Int, style: TextStyle) {
    // An explicit color on Text takes precedence over the content colour around it, so this
    // textColor wins over the textPrimary that the dialog sets for its title and text slots.
    Text(stringResource(text), color = CactusThemeValues.colors.textColor, style = style)
}
