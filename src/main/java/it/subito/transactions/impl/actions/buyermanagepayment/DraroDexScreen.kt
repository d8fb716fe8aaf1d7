package it.subito.transactions.impl.actions.buyermanagepayment

import androidx.compose.runtime.Composable
import app.compose.actions.rememberInputAction
import app.disputes.DraroDexViewState
import drarodex.DraroDexScaffold

/**
 * The dispute page's compose content (the Kotlin form of DraroDexContent.java): each row and button dispatches its
 * intent through the fragment; the return row shows as the view state says.
 */
@Composable
internal fun DraroDexContent(fragment: DraroDexFragment, viewState: DraroDexViewState) {
    DraroDexScaffold(
        onToolbarButtonClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.OnToolbarButtonClick),
        onBackButtonClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.OnToolbarButtonClick),
        onContactButtonClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.ContactSellerButtonClicked),
        onHowToTrackShipmentClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.PackageNotReceivableLinkClicked),
        onHowToOpenDisputeClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.HowToOpenADisputeLinkClicked),
        onItemNotMatchingClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.ItemNotMatchingLinkClicked),
        onItemReceivedClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.ConfirmItemReceivedLinkClicked),
        onItemReturnClick = rememberInputAction(fragment, fragment.model, DraroDexViewIntent.ReturnTheItemLinkClicked),
        showItemReturnTopic = viewState.isItemReturnLinkVisible,
    )
}
