/*
 * Stacks the checkout form fields vertically with medium spacing. An optional voucher field comes
 * first, then optional shipping methods, then the address field, the user address info text and
 * the billing info field. It holds no state: the Boolean flags decide what is shown, and every
 * click is passed to the caller's lambdas.
 */
package cyvirel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.transactions.domain.DeliveryPointType
import app.ui.components2.VoucherTextField
import app.ui.theme.Dimensions
import it.subito.transactions.api.common.domain.ServicePoint

@Suppress("LongParameterList")
@Composable
fun CyviRelColumn(
    address: String,
    billingInfo: String,
    servicePointRate: String,
    userAddressRate: String,
    voucher: String?,
    shippingMethod: String?,
    deliveryPointType: DeliveryPointType?,
    servicePoint: ServicePoint?,
    voucherText: String?,
    voucherHint: String?,
    showUserAddressInfo: Boolean,
    showShippingMethods: Boolean,
    showVoucher: Boolean,
    shippingMethodsEnabled: Boolean,
    servicePointsEnabled: Boolean,
    addressEnabled: Boolean,
    onVoucherButtonClick: (String) -> Unit,
    onResetVoucherClick: () -> Unit,
    onVoucherFocused: () -> Unit,
    onShippingOptionClick: (DeliveryPointType) -> Unit,
    onServicePointClick: () -> Unit,
    onAddressClick: () -> Unit,
    onBillingInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        // The three voucher callbacks are passed by position, so their order must match
        // VoucherTextField's parameter order. voucherText becomes the title and voucherHint the
        // error.
        if (showVoucher) {
            VoucherTextField(
                onVoucherButtonClick,
                onResetVoucherClick,
                onVoucherFocused,
                title = voucherText,
                error = voucherHint,
            )
        }
        // The names change across this call. voucher feeds servicePointDetail and shippingMethod
        // feeds userAddressDetail. servicePointsEnabled sets isServicePointSelected and
        // shippingMethodsEnabled sets isUserAddressSelected.
        if (showShippingMethods) {
            ShippingMethodsColumn(
                servicePointRate = servicePointRate,
                userAddressRate = userAddressRate,
                servicePointDetail = voucher,
                userAddressDetail = shippingMethod,
                deliveryPointType = deliveryPointType,
                servicePoint = servicePoint,
                isServicePointSelected = servicePointsEnabled,
                isUserAddressSelected = shippingMethodsEnabled,
                onShippingOptionClick = onShippingOptionClick,
                onServicePointClick = onServicePointClick,
            )
        }
        // The address field, the info text and the billing field are composed whatever the show
        // flags say. addressEnabled is passed on as isValidFlow.
        AddressTextField(
            address = address,
            isValidFlow = addressEnabled,
            onClick = onAddressClick,
        )
        // Visibility is passed as the show argument rather than through an if here, so
        // UserAddressInfoText decides what a false value renders.
        UserAddressInfoText(show = showUserAddressInfo)
        BuyerInfoTextField(
            billingInfo = billingInfo,
            onClick = onBillingInfoClick,
        )
    }
}
