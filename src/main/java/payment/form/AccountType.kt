package payment.form

/**
 * The kind of payout wallet a seller holds, read from the wallet type the payment service returns
 * (PaymentRepositoryImpl.getTransferMethod, through toAccountType).
 */
enum class AccountType {
    Private,
    Business,
}
