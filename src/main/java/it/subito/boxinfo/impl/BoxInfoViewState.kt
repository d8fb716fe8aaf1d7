package it.subito.boxinfo.impl

import app.ui3.TextItem
import it.subito.vertical.api.Vertical

/**
 * What the info box shows: its rows' labels (a null label hides its row), whether the box, the
 * PayPal logo and the "discover more" link show, and the vertical whose theme paints it.
 */
data class BoxInfoViewState(
    val vertical: Vertical,
    val visible: Boolean = false,
    val shippingInfoLabel: String? = null,
    val shippingInfoLabelSpan: TextItem? = null,
    val brameLinLabel: String? = null,
    val safePaymentLabel: String? = null,
    val payPalVisible: Boolean = false,
    val discoverMoreVisible: Boolean = false,
)
