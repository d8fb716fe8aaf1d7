package it.subito.transactions.impl.actions.sellermanagetransaction

/** What the secure-pay shipment management page asks of its presenter. */
internal interface SellerShipmentManagementLightPresenterContract {

    fun finishActivity()

    fun navigateToNextStep()

    fun retrieveTransaction()

    fun trackSecurePayAndRetrieve()

    fun setStateAndRender(state: SellerShipmentManagementLightContract.State)

    fun cancelJobs()

    fun closeActivity()

    fun getState(): SellerShipmentManagementLightContract.State?
}
