package it.subito.transactions.impl.actions.buyerreturn

import com.oblera.shared.events.schema.EventType
import app.transactions.domain.ReturnReason

/**
 * The tracked label embeds the reason in Italian; a null reason falls into else, e.g. WRONG_SIZE
 * gives "Conferma reso taglia o dimensione errata - B".
 */
internal data class BuyerItemReturnClickEvent(
    val itemId: String,
    val reason: ReturnReason?,
    val otherUserId: String
) : BuyerReturnTrackerEvent(
    eventType = EventType.Click,
    label = "Conferma reso ${
        when (reason) {
            ReturnReason.DEFECTIVE_ITEM -> "articolo difettoso"
            ReturnReason.NOT_NEEDED -> "non mi serve"
            ReturnReason.NOT_AS_DESCRIBED -> "non corrisponde a descrizione"
            ReturnReason.PURCHASED_BY_MISTAKE -> "acquistato per errore"
            ReturnReason.WRONG_SIZE -> "taglia o dimensione errata"
            else -> "nessuna-motivazione"
        }
    } - B",
    itemId = itemId,
    otherUserId = otherUserId,
)
