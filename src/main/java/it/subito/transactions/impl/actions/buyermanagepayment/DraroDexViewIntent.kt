/*
 * Declares the closed set of intents as data objects, each overriding toString to return its bare
 * name. Because the interface is sealed, the when in DraroDexModelImpl that handles a consumed
 * intent has no else branch, and any object added here has to get its own branch there.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import app.mvi.ViewIntent

/**
 * Every user action this screen can send to DraroDexModelImpl. The model handles each one
 * explicitly.
 */
sealed interface DraroDexViewIntent : ViewIntent {
    /**
     * Handled exactly like SystemBackButtonClick: the model emits NavigateBack.
     */
    data object BackButtonClicked : DraroDexViewIntent {
        override fun toString() = "BackButtonClicked"
    }
    /**
     * Leads to Close, which finishes the activity. This is the same side effect as
     * OnToolbarButtonClick.
     */
    data object ContactSellerButtonClicked : DraroDexViewIntent {
        override fun toString() = "ContactSellerButtonClicked"
    }
    data object ConfirmItemReceivedLinkClicked : DraroDexViewIntent {
        override fun toString() = "ConfirmItemReceivedLinkClicked"
    }

    data object ItemNotMatchingLinkClicked : DraroDexViewIntent {
        override fun toString() = "ItemNotMatchingLinkClicked"
    }

    data object PackageNotReceivableLinkClicked : DraroDexViewIntent {
        override fun toString() = "PackageNotReceivableLinkClicked"
    }

    data object ReturnTheItemLinkClicked : DraroDexViewIntent {
        override fun toString() = "ReturnTheItemLinkClicked"
    }

    data object HowToOpenADisputeLinkClicked : DraroDexViewIntent {
        override fun toString() = "HowToOpenADisputeLinkClicked"
    }

    /**
     * Sent by the toolbar button. The fragment's back-press callback sends SystemBackButtonClick.
     */
    data object OnToolbarButtonClick : DraroDexViewIntent {
        override fun toString() = "OnToolbarButtonClick"
    }

    data object SystemBackButtonClick : DraroDexViewIntent {
        override fun toString() = "SystemBackButtonClick"
    }
}
