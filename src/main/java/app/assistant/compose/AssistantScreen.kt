package app.assistant.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.CorporateTheme

@Composable
fun AssistantScreen(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onAction: () -> Unit,
) {
    // Applies the corporate theme around the content.
    CorporateTheme {
        AssistantScreenContent(
            modifier = modifier,
            content = content,
            onAction= onAction
        )
    }
}
