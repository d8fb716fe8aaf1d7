package assistant.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.content.AssistantActionsContent
import app.state.ChatMessage
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/** One paragraph of a message, in the theme's body text. */
@Composable
fun MessageParagraphText(text: CharSequence) {
    Text(text = text.toString(), color = CactusThemeValues.colors.primaryText, style = CactusThemeValues.typography.body1)
}

/** A choice message: its question, then its actions to pick one from. */
@Composable
fun MultipleSelectContent(
    assistant: ChatMessage.Assistant,
    onAction: (ChatMessage.Assistant.Action) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm)) {
        MessageParagraphText(assistant.text)
        AssistantActionsContent(message = assistant, onActionSelected = onAction, modifier = Modifier)
    }
}

/** The assistant's markdown as HTML: `**bold**`, `*italic*`, `[text](link)` and line breaks; other text is escaped. */
fun String.markdownToHtml(): String =
    replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace(Regex("""\*\*(.+?)\*\*"""), "<b>$1</b>")
        .replace(Regex("""\*(.+?)\*"""), "<i>$1</i>")
        .replace(Regex("""\[(.+?)]\((.+?)\)"""), "<a href=\"$2\">$1</a>")
        .replace("\n", "<br>")
