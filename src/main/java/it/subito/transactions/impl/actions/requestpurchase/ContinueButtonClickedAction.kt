/*
 * When continue is clicked, turns the entered whole-unit price into cents ("25" becomes 2500) and
 * passes it to the presenter's showPrice. toInt throws on non-numeric text.
 */
package it.subito.transactions.impl.actions.requestpurchase

internal class ContinueButtonClickedAction(
    private val priceString: String,
    private val presenter: BuyerPurchaseCreationPresenter,
) {

    /**
     * Invoked when the continue button is clicked.
     */
    operator fun invoke() {
        val price = priceString.toInt() * 100
        presenter.showPrice(price)
    }
}
