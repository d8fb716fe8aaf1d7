/*
 * Holds two prebuilt composable lambdas. One puts the content built from a snackbar's data inside
 * CorporateTheme, and the other shows a fixed informative notification text with a camera icon.
 */
package app.imagepicker

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import ui.notification.CactusNotificationText
import ui.notification.Tone
import app.ui.theme.CorporateTheme

object ImagePickerComposables {
    /**
     * Each time it is called, the content is built from the given SnackbarData and then passed to
     * CorporateTheme as its content.
     */
    val snackbarLambda: @Composable (snackbarData: SnackbarData) -> Unit = {
        @Suppress("UNCHECKED_CAST")
        CorporateTheme(content = SnackbarMessageContent(it) as @Composable () -> Unit)
    }
    val textLambda: @Composable () -> Unit = {
        CactusNotificationText(
            text = "The text has to start from center",
            icon = R.drawable.ic_camera_line,
            tone = Tone.Informative
        )
    }
}
