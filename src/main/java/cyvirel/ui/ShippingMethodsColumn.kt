/*
 * Renders the shipping-method card of a buyer payment screen: a bordered surface with a titled
 * header, a service-point option and a user-address option, followed by an animated area below the
 * card. The caller owns all state. The column only derives display flags from deliveryPointType
 * and the two selection booleans, and it reports clicks back through the callbacks, tagging each
 * option click with its DeliveryPointType.
 */
package cyvirel.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.transactions.domain.DeliveryPointType
import app.ui.theme.CactusThemeValues
import app.ui.theme.Colors
import app.ui.theme.Dimensions
import it.subito.transactions.api.common.domain.ServicePoint

@Composable
fun ShippingMethodsColumn(
    servicePointRate: String,
    userAddressRate: String,
    servicePointDetail: String?,
    userAddressDetail: String?,
    deliveryPointType: DeliveryPointType?,
    servicePoint: ServicePoint?,
    isServicePointSelected: Boolean,
    isUserAddressSelected: Boolean,
    onShippingOptionClick: (DeliveryPointType) -> Unit,
    onServicePointClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Either selection flag being true switches the border to the corporate red, otherwise it uses
    // the theme outline; animateColorAsState turns each switch into a color animation instead of a
    // jump.
    val borderColor by animateColorAsState(
        targetValue = if (isUserAddressSelected || isServicePointSelected) {
            Colors.Light.redCorporateD2
        } else {
            CactusThemeValues.colors.outline
        }
    )

    Column(modifier = modifier) {
        // Border and background use the same corner radius so the fill matches the rounded
        // outline; padding comes last in the chain, so it insets the options from the border and
        // fill rather than shrinking them.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .border(
                        Dimensions.spacingXs3Half,
                        borderColor,
                        RoundedCornerShape(Dimensions.cornerLg)
                    )
                    .background(
                        CactusThemeValues.colors.surface,
                        RoundedCornerShape(Dimensions.cornerLg)
                    )
                    .padding(Dimensions.spacingMd),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_package_delivery_needed),
                        contentDescription = stringResource(R.string.buyer_payment_shipping_methods),
                        tint = CactusThemeValues.colors.icon
                    )
                    TitleText(
                        text = stringResource(R.string.buyer_payment_shipping_methods)
                    )
                }
            }
            // enabled is true only when deliveryPointType is SERVICE_POINT, so a null type leaves
            // it false; onButtonClick is passed straight through, while onClick wraps the shared
            // callback with the SERVICE_POINT tag.
            ServicePointShippingOptionColumn(
                title = stringResource(R.string.buyer_payment_shipping_type_service_point),
                price = servicePointRate,
                hint = servicePointDetail,
                servicePoint = servicePoint,
                enabled = deliveryPointType == DeliveryPointType.SERVICE_POINT,
                onClick = remember(onShippingOptionClick) {
                    {
                        // remember keyed on onShippingOptionClick keeps the same lambda instance
                        // across recompositions and builds a new one only when the caller passes a
                        // different callback.
                        onShippingOptionClick(DeliveryPointType.SERVICE_POINT)
                    }
                },
                onButtonClick = onServicePointClick
            )
            // selected follows the same rule as the service point's enabled flag: true only for
            // USER_ADDRESS, false for the other type or for null.
            UserAddressShippingOptionColumn(
                title = stringResource(R.string.buyer_payment_shipping_type_user_address),
                price = userAddressRate,
                subtitle = userAddressDetail,
                selected = deliveryPointType == DeliveryPointType.USER_ADDRESS,
                onClick = remember(onShippingOptionClick) {
                    {
                        onShippingOptionClick(DeliveryPointType.USER_ADDRESS)
                    }
                }
            )
        }
        // The 150 ms fade runs only when the combined flag flips between no selection and some
        // selection; moving directly from one selected option to the other keeps the target true,
        // so no fade runs and the content just recomposes with the new flags.
        AnimatedContent(
            targetState = isUserAddressSelected || isServicePointSelected,
            transitionSpec = { fadeIn(tween(150)) togetherWith fadeOut(tween(150)) },
            content = shippingMethodsAnimatedContent(isServicePointSelected, isUserAddressSelected),
        )
    }
}
