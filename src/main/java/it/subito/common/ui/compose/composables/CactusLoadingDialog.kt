package it.subito.common.ui.compose.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.CactusThemeValues

@Composable
@JvmName("CactusLoadingDialog")
fun CactusLoadingDialog(
    modifier: Modifier = Modifier,
    color: Color = CactusThemeValues.colors.primary
) {
    // Back press and outside taps do not dismiss the dialog, and the dismiss callback does nothing.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        CactusLoadingDialogLambda(modifier, color)()
    }
}
