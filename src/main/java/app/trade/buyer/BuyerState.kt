/*
 * Serializable outcomes of picking a buyer; one carries the selected user token and one an error
 * message.
 */
package app.trade.buyer

import java.io.Serializable

sealed class BuyerState : Serializable {
    data object Close : BuyerState()

    data class BuyerSelected(val userToken: String) : BuyerState()

    data object BuyerNotInList : BuyerState()

    data object EmptyBuyersList : BuyerState()

    data object TradeAlreadyExist : BuyerState()

    /**
     * message is private but still takes part in toString and equality.
     */
    data class GenericError(private val message: String = "User token null") : BuyerState()
}
