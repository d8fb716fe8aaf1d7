package it.subito.common.ui.compose.composables.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

// Sample content: a header with a close button and one without.
internal val headerContentLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The no-op onClose makes the close button render; the second header omits it to show the
        // title-only layout.
        BottomSheetHeader(title = "Test", onClose = {})
        BottomSheetHeader(title = "Test")
    }
}
