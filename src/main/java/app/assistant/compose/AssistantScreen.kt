/*
 * Builds the assistant screen as a Material Scaffold inside CorporateTheme. The public composable
 * applies the theme first, so the private scaffold reads its background colour from localColors
 * inside it. onAction reaches only the top bar.
 */
package app.assistant.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.CorporateTheme
import app.ui.theme.localColors

/**
 * content receives the Scaffold's PaddingValues, which account for the top bar's height.
 */
@Composable
fun AssistantScreen(
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
    onAction: () -> Unit,
) {
    CorporateTheme {
        AssistantScreenContent(
            modifier = modifier,
            content = content,
            onAction= onAction
        )
    }
}

/** The screen's scaffold: the top bar with its back button, the content on the theme's background. */
@Composable
private fun AssistantScreenContent(
    modifier: Modifier,
    content: @Composable (PaddingValues) -> Unit,
    onAction: () -> Unit,
) {
    // The caller's modifier goes on the Scaffold itself, not on the content.
    Scaffold(
        modifier = modifier,
        topBar = { AssistantScreenTopAppBar(onAction) },
        backgroundColor = localColors.current.background,
        content = content,
    )
}
