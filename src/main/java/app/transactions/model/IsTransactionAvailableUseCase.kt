package app.transactions.model

import ads2.Ad

/** Whether the ad can be bought through the app (paid and shipped with a transaction). */
interface IsTransactionAvailableUseCase {
    fun isAvailable(input: Ad): Boolean
}
