/*
 * Holds one shared composable that draws the external-link drawable as an icon, tinted with the
 * current theme icon color and with no content description.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.LocalColors

object CactusSpanTextSingletons {
    val iconLambda: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_external_link),
            contentDescription = null,
            tint = LocalColors.current.iconColor
        )
    }
}
