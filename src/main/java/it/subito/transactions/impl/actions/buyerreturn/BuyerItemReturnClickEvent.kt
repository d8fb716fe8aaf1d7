/*
 * Builds the click tracking event sent when the buyer confirms a return. Its label is an Italian
 * phrase for the chosen reason plus a " - B" suffix, and it carries the item and other user ids.
 */
package it.subito.transactions.impl.actions.buyerreturn

import com.oblera.shared.events.schema.EventType
import app.transactions.domain.ReturnReason

/**
 * A null reason falls to the else branch, e.g. null gives "Conferma reso nessuna-motivazione - B".
 */
internal data class BuyerItemReturnClickEvent(
    val itemId: String,
    val reason: ReturnReason?,
    val otherUserId: String
) : BuyerReturnTrackerEvent(
    EventType.Click,
    "Conferma reso ${
        when (reason) {
            ReturnReason.DEFECTIVE -> "articolo difettoso"
            ReturnReason.USELESS -> "non mi serve"
            ReturnReason.INCORRECT_ITEM -> "non corrisponde a descrizione"
            ReturnReason.BOUGHT_BY_MISTAKE -> "acquistato per errore"
            ReturnReason.WRONG_SIZE -> "taglia o dimensione errata"
            else -> "nessuna-motivazione"
        }
    } - B",
    itemId,
    otherUserId,
)
