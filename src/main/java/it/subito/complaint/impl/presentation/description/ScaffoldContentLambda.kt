/*
 * Renders the body of the complaint description scaffold from values captured at construction.
 * Invoking it with the scaffold's inner padding first runs the snackbar effect. It then stacks the
 * description field, an optional email field and the privacy checkbox in a column, and overlays a
 * loading dialog while isLoading is true. Text changes, privacy toggles and send clicks go only
 * through the callbacks passed in, and the class holds no state of its own.
 */
package it.subito.complaint.impl.presentation.description

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import it.subito.common.ui.compose.composables.snackbar.ShowSnackbarEffect
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Suppress("ktlint")
internal class ScaffoldContentLambda(
    private val scaffoldState: ScaffoldState,
    private val message: SnackbarState?,
    private val isLoading: Boolean,
    private val title: String,
    private val description: String,
    private val onDescriptionChange: (String) -> Unit,
    private val showEmailField: Boolean,
    private val email: String,
    private val onEmailChange: (String) -> Unit,
    private val emailFieldEnabled: Boolean,
    private val onPrivacyChange: (Boolean) -> Unit,
    private val onSendClick: () -> Unit
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the bottom inset is applied, so the column clears the bottom bar; the top and side
        // insets from the scaffold are not used here.
        val bottomPadding = innerPadding.calculateBottomPadding()
        val snackbarHostState = scaffoldState.snackbarHostState
        // A null SnackbarState, or a null resource id inside it, yields a null message. Otherwise
        // the resource id is resolved to a string during composition.
        ShowSnackbarEffect(
            snackBarHostState = snackbarHostState,
            message = message?.message?.let { stringResource(id = it) },
            duration = SnackbarDuration.Long
        )
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalColors.current.background)
                    .padding(bottom = bottomPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ComplaintDescriptionField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimensions.spacingMd),
                    title = title,
                    description = description,
                    onDescriptionChange = onDescriptionChange
                )
                // The spacer sits inside the branch, so hiding the email field also removes its
                // gap.
                if (showEmailField) {
                    Spacer(modifier = Modifier.height(Dimensions.spacingXs))
                    ComplaintEmailField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimensions.spacingMd),
                        email = email,
                        onEmailChange = onEmailChange
                    )
                }
                // The checkbox takes its enabled flag from emailFieldEnabled and also receives the
                // send callback.
                ComplaintPrivacyCheckbox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimensions.spacingMd),
                    enabled = emailFieldEnabled,
                    onPrivacyChange = onPrivacyChange,
                    onSendComplaintClick = onSendClick
                )
            }
            // This is declared after the column inside the Box, so the dialog is drawn above the
            // form.
            if (isLoading) {
                CactusLoadingDialog(modifier = Modifier.testTag("progress"))
            }
        }
    }
}
