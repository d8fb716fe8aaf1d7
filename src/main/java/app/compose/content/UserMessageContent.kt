/*
 * Wraps a user's message text in UserMessageShape and passes the caller's modifier to the shape
 * rather than to the text.
 */
package app.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ui.UserMessageShape

@Composable
fun UserMessageContent(
    modifier: Modifier = Modifier,
    message: String,
) {

    UserMessageShape(
        modifier = modifier,
    ) {
        UserMessageTextContent(
            text = message,
        )
    }
}
