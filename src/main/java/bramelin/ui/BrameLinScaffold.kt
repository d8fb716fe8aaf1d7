/*
 * Assembles the full screen from a Material Scaffold: a top bar with the label and toolbar action,
 * an optional bottom bar with a back action, and a content area that receives the title,
 * paragraphs and footer data. Every string and callback comes from the caller, so the screen holds
 * no state of its own. Each slot carries a test tag so UI tests can locate it.
 */
package bramelin.ui

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.localColors
import app.ui3.TextItem

@Composable
internal fun BrameLinScaffold(
    topBarLabel: String,
    title: String,
    paragraphs: ImmutableList<String>,
    footerFullText: String,
    footerSpans: ImmutableList<TextItem>,
    showBottomBar: Boolean,
    onToolbarButtonClick: () -> Unit,
    onBackButtonClick: () -> Unit,
) {
    val colors = localColors.current

    // Only the top and bottom of the Scaffold's inner padding are applied to the content, so it
    // clears both bars while its horizontal edges stay unpadded.
    Scaffold(
        topBar = {
            BrameLinTopBar(
                topBarLabel = topBarLabel,
                onToolbarButtonClick = onToolbarButtonClick,
                modifier = Modifier.testTag("topBar"),
            )
        },
        bottomBar = {
            if (showBottomBar) {
                // When showBottomBar is false the slot emits nothing and onBackButtonClick goes
                // unused.
                BrameLinBottomBar(
                    modifier = Modifier.testTag("bottomBar"),
                    onBackButtonClick = onBackButtonClick,
                )
            }
        },
        backgroundColor = colors.background,
        content = { innerPadding ->
            BrameLinContent(
                title = title,
                paragraphs = paragraphs,
                footerFullText = footerFullText,
                footerSpans = footerSpans,
                modifier = Modifier
                    .testTag("content")
                    .fillMaxWidth()
                    .padding(
                        top = innerPadding.calculateTopPadding(),
                        bottom = innerPadding.calculateBottomPadding(),
                    ),
            )
        },
    )
}
