package transactions

/** The buyer's onboarding page as its presenter drives it: the one button's label and action for the entry. */
interface TransactionsIntegrationView {

    fun showPaymentButton()

    fun showPaymentRetryButton()

    fun showMessageButton()
}
