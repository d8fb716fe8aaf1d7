package contentinfo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

/** The top bar's title, in the h6 style, cut with an ellipsis when it does not fit. */
internal class ContentInfoTitle(private val title: String) {

    @Composable
    operator fun invoke() {
        Text(
            text = title,
            modifier = Modifier.testTag("infoScaffoldTopBarTestTag"),
            color = LocalColors.current.titleColor,
            overflow = TextOverflow.Ellipsis,
            style = LocalTypography.current.h6,
        )
    }
}
