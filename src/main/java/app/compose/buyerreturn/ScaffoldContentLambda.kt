/*
 * Lays out the return form's scrollable body as one column: a header, the reason, description and
 * phone fields, and a footer, with a loading dialog and an error dialog added when the state calls
 * for them. Each field block gets its current value, its error where it has one, and the callback
 * that reports edits, so what is drawn follows the state alone.
 */
package app.compose.buyerreturn

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.CactusLoadingDialog
import it.subito.transactions.impl.actions.buyerreturn.composables.components.DescriptionFieldBlock
import it.subito.transactions.impl.actions.buyerreturn.composables.components.ErrorDialog
import it.subito.transactions.impl.actions.buyerreturn.composables.components.FormFooter
import it.subito.transactions.impl.actions.buyerreturn.composables.components.FormHeader
import it.subito.transactions.impl.actions.buyerreturn.composables.components.PhoneFieldBlock
import it.subito.transactions.impl.actions.buyerreturn.composables.components.ReasonFieldBlock
import buyer.returns.state.BuyerReturnScaffoldState
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingXl

@Composable
internal fun ScaffoldContentLambda(
    contentPadding: PaddingValues,
    scrollState: ScrollState,
    state: BuyerReturnScaffoldState,
    onDismiss: () -> Unit,
    onDescriptionChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onErrorDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = spacingMd,
                top = spacingXl + contentPadding.calculateTopPadding(),
                end = spacingMd,
                bottom = contentPadding.calculateBottomPadding(),
            )
            .verticalScroll(scrollState)
            .testTag("SCROLLABLE_CONTENT_TEST_TAG"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FormHeader()
        // The reason block gets onDismiss instead of a text-change callback.
        ReasonFieldBlock(state.fieldReason, onDismiss)
        DescriptionFieldBlock(state.fieldDescription, state.errorDescription, onDescriptionChange)
        PhoneFieldBlock(state.fieldPhone, state.errorPhone, onPhoneChange)
        FormFooter()
        if (state.isPageLoading) {
            CactusLoadingDialog(
                modifier = Modifier
                    .testTag("LOADING_DIALOG_TEST_TAG")
                    .testTag("progress"),
            )
        }
        // The error dialog appears only while confirmErrorResId is non-null and shows that
        // resource; onErrorDismiss handles its button.
        state.confirmErrorResId?.let { ErrorDialog(onErrorDismiss, it) }
    }
}
