/*
 * Renders the reset-password screen body for one view state: it forwards the user callbacks to the
 * scrollable content and shows a loading dialog over it while the state reports loading.
 */
package it.subito.login.impl.newpassword

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.CactusLoadingDialog

internal class ResetPasswordContentLambda(
    private val state: ResetPasswordViewState,
    private val onEmailChanged: (String) -> Unit,
    private val onPasswordChanged: (String) -> Unit,
    private val onSubmit: () -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the top and bottom insets from the surrounding padding are applied; start and end
        // padding are dropped.
        val contentModifier = Modifier.padding(
            top = paddingValues.calculateTopPadding(),
            bottom = paddingValues.calculateBottomPadding()
        )

        ScrollableContentDefault(
            modifier = contentModifier,
            state = state,
            onEmailChanged = onEmailChanged,
            onPasswordChanged = onPasswordChanged,
            onSubmit = onSubmit,
            onBack = onBack
        )

        // The dialog is emitted after the content, and only while loading; the test tag lets UI
        // tests find it.
        if (state.isLoading()) {
            CactusLoadingDialog(modifier = Modifier.testTag("loadingDialog"))
        }
    }
}
