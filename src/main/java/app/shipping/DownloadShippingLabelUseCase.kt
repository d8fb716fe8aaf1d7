package app.shipping

/**
 * Downloads the shipping label of a transaction (ShippingLabelDownloader); its callers ask for it by
 * the transaction id.
 */
fun interface DownloadShippingLabelUseCase {
    fun invoke(input: String)

    fun download(transactionId: String) = invoke(transactionId)
}
