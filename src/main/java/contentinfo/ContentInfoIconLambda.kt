package contentinfo

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.LocalColors

/** The navigation icon of the content info top bar, tinted with the theme's icon colour. */
internal object ContentInfoIconLambda {

    @Composable
    operator fun invoke() {
        Icon(painterResource(2131231758), contentDescription = null, tint = LocalColors.current.iconColor)
    }
}
