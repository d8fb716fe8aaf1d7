/*
 * Draws the two-factor screen body from one view state snapshot. While loading, it shows only a
 * loading dialog; otherwise it shows the scrollable content, padded by the scaffold insets and
 * wired to the code, confirm and cancel callbacks. The close dialog is checked separately, so it
 * can appear over either branch.
 */
package it.subito.twofactorauthenticator.impl

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.CactusLoadingDialog

internal class ContentLambda(
    private val state: TwoFactorAuthenticatorViewState,
    private val onCodeChange: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDismissError: () -> Unit,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        if (state.loading) {
            CactusLoadingDialog(modifier = Modifier.testTag("loadingDialogTestTag"))
        } else {
            // Only the top and bottom insets are applied; any start or end padding in values is
            // dropped.
            val modifier = Modifier.padding(
                top = values.calculateTopPadding(),
                bottom = values.calculateBottomPadding()
            )
            scrollableContentDefault(
                state = state,
                onCodeChange = onCodeChange,
                onConfirm = onConfirm,
                onCancel = onCancel,
                modifier = modifier
            )
        }
        // This sits outside the loading branch, so a pending close dialog still shows while the
        // loader is up.
        if (state.showCloseDialog) {
            closeDialogDefault(
                onDismissError = onDismissError,
                onRetry = onRetry
            )
        }
    }
}
