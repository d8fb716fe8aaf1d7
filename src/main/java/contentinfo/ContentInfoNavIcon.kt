package contentinfo

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** The top bar's navigation button: onClick with the scaffold's navigation icon. */
internal class ContentInfoNavIcon(private val onClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = onClick) { ContentInfoIconLambda() }
    }
}
