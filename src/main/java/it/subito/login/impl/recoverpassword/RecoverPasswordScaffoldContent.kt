/*
 * Draws the recovery form inside a scaffold's padding and overlays a loading dialog while the
 * state is loading.
 */
package it.subito.login.impl.recoverpassword

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.CactusLoadingDialog

internal class RecoverPasswordScaffoldContent(
    private val viewState: RecoverPasswordViewState,
    private val onEmailChanged: (String) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the top and bottom insets from the scaffold are applied; horizontal padding is left
        // to the content.
        val scrollPaddingValues =
            Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding(),
            )

        ScrollableContentDefault(
            viewState = viewState,
            onEmailChanged = onEmailChanged,
            modifier = scrollPaddingValues,
        )

        // The dialog comes after the form, so it is drawn over it; the test tag lets UI tests find
        // it.
        if (viewState.loading) {
            CactusLoadingDialog(
                modifier = Modifier
                    .testTag("loadingDialog"),
            )
        }
    }
}
