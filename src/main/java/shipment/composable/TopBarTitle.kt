package shipment.composable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

/** The top bar's title: the string of titleResId in the theme's title colour and h6 style. */
internal class TopBarTitle(private val titleResId: Int) {

    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(titleResId),
            color = LocalColors.current.titleColor,
            style = LocalTypography.current.h6,
        )
    }
}
