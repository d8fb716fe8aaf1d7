/*
 * Holds two composable lambdas. The first is a preview that calls
 * ChooseAddressColumnPreviewWithShipping with null and true. The second is a LazyItemContent that
 * ignores its animation scope and shows the address info text only while isLoading is true.
 */
package cyvirel.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.functions.LazyItemContent
import app.ui.theme.ThemeProvider

object UserAddressInfoTextComposables {
    val addressInfoPreviewLambda: @Composable () -> Unit =
        {
            ChooseAddressColumnPreviewWithShipping(null, true)
        }

    val addressInfoContentLambda =
        LazyItemContent { _, isLoading ->
            if (isLoading) {
                Text(
                    text = stringResource(R.string.package_grid_address_info_text),
                    color = ThemeProvider.Colors.textColor,
                    style = ThemeProvider.Typography.body2,
                )
            }
        }
}
