/*
 * Builds the private-shipment screen. It picks the starting price from an existing private
 * shipment or from the configured estimate, routes the view model's side effects to result and
 * renders PrivateShipmentScreenContent. It also holds helpers that turn free text into an
 * Italian-locale price with two decimals, with the decimal part colored.
 */
@file:JvmName("ShipmentPrivateComposableScreenKt")

package it.subito.adinshipment.impl.composable.privateshipment

import androidx.lifecycle.createSavedStateHandle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import it.subito.shipping.api.configuration.ShippingConfiguration
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
@Suppress("FunctionName")
fun ShipmentPrivateComposableScreen(
    shipping: Shipping?,
    shippingConfiguration: ShippingConfiguration,
    modifier: Modifier,
    model: ShipmentPrivateComposableViewModel = getViewModelFactory().let { factory ->
        viewModel {
            // The view model comes from the shared factory, with a SavedStateHandle built from the
            // viewModel creation extras.
            factory.create(ShipmentPrivateComposableViewModel::class.java, createSavedStateHandle())
        }
    },
    result: (ShipmentPrivateViewIntent) -> Unit
) {
    val estimatedPrice = (shippingConfiguration.estimatedShippingCost / 100).toString()
    // Only a Shipping.Private cost is reused; a null or other shipping kind falls back to the
    // estimate.
    val price = (shipping as? Shipping.Private)?.cost ?: estimatedPrice
    model.BindToComposable(
        remember(result) {
            { sideEffect: ShipmentPrivateViewIntent -> result(sideEffect) }
        }
    ) { _, modelState ->
        PrivateShipmentScreenContent(
            modelState = modelState,
            viewModel = model,
            price = price,
            modifier = modifier
        )
    }
}

/**
 * The color span runs from the decimal comma to the end, so "7" becomes "7,00" with ",00" styled.
 */
internal fun buildPriceAnnotatedString(priceColor: Color, value: String): AnnotatedString {
    return buildAnnotatedString {
        val priceStringValue = formatPrice(value)
        val yourSymbols = DecimalFormatSymbols.getInstance(Locale.ITALY)
        val commaChar = yourSymbols.decimalSeparator
        val start = priceStringValue.indexOf(commaChar)
        append(priceStringValue)
        if (start >= 0) {
            // Decimal part of the price gets its own color
            addStyle(
                style = SpanStyle(
                    color = priceColor
                ),
                start = start,
                end = priceStringValue.length
            )
        }
    }
}

internal fun defaultPrice() = formatPrice("0")

/**
 * The input is parsed as Italian text: points are dropped as grouping and the comma becomes the
 * decimal point, so "1.234,567" gives "1234,57" and "12.5" gives "125,00". Unparsable or empty
 * input counts as zero.
 */
private fun formatPrice(value: String) = runCatching {
    val yourSymbols = DecimalFormatSymbols.getInstance(Locale.ITALY)
    val commaChar = yourSymbols.decimalSeparator
    val toLongValue = value
        .replace(yourSymbols.groupingSeparator.toString(), "")
        .replace(
            commaChar.toString(),
            "."
        )
    val number1 = runCatching {
        BigDecimal(toLongValue)
    }.getOrDefault(BigDecimal.ZERO)
    number1.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', commaChar)
}.getOrDefault("0,00")
