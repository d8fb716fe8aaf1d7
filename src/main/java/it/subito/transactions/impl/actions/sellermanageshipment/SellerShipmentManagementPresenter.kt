package it.subito.transactions.impl.actions.sellermanageshipment

/** The seller's shipment management presenter, as its page's presenter declares it. */
interface SellerShipmentManagementPresenter
