package elrevik

import androidx.compose.runtime.Composable
import it.subito.transactions.impl.R
import shipment.composable.GenericErrorContentInfoScaffold

/** The seller offer's error page: the offer can no longer be made, and either button closes the flow. */
@Composable
fun SellerOfferErrorScreen(onButtonClick: () -> Unit, onToolbarButtonClick: () -> Unit) =
    GenericErrorContentInfoScaffold(R.string.seller_offer_error_message, onButtonClick, onToolbarButtonClick)
