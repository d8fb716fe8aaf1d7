package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * A text that animates a change of its content: the old text leaves with [exitTransition] while the new
 * one enters with [enterTransition], each given the old and the new text.
 */
@Composable
fun AppText(
    text: String,
    color: Color,
    fontWeight: FontWeight,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    enterTransition: (String, String) -> EnterTransition,
    exitTransition: (String, String) -> ExitTransition,
) {
    AnimatedContent(
        targetState = text,
        modifier = modifier,
        transitionSpec = { enterTransition(initialState, targetState) togetherWith exitTransition(initialState, targetState) },
        label = "AppText",
    ) { shown ->
        Text(text = shown, color = color, fontWeight = fontWeight, style = textStyle)
    }
}
