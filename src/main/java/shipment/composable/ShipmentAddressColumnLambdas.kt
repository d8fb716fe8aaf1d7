/*
 * Holds two composable lambdas for the shipment address info header: a muted package icon and the
 * info title text, both styled from the theme.
 */
package shipment.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

object ShipmentAddressColumnLambdas {

    /**
     * The null content description marks the icon as decorative for accessibility services.
     */
    val iconLambda = @Composable {
        Icon(
            painterResource(R.drawable.ic_package_muted),
            tint = LocalColors.current.iconColor,
            contentDescription = null
        )
    }

    /**
     * This is typed as a LazyItemScope extension so it can serve directly as lazy list item
     * content.
     */
    val textLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.Shipment_Address_infoTitle),
            color = LocalColors.current.textBody,
            style = LocalTypography.current.body1
        )
    }

}
