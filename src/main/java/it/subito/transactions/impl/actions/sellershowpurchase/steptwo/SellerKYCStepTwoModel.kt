package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

/** The second KYC step's model as its page drives it: it loads the seller's address once the page's view exists. */
internal interface SellerKYCStepTwoModel : SellerKYCStepTwoView {

    fun onViewCreated()

    /** The seller's address was changed on the address page: the step shows it again. */
    fun onAddressUpdated()
}
