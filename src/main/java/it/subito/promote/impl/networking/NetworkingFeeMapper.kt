package it.subito.promote.impl.networking

import it.subito.promote.api.model.Fee

/**
 * A missing originalPrice falls back to price; isPurchased stays null, not false, when state is
 * absent.
 */
internal fun NetworkingFee.toFee(): Fee {
    return Fee(
        price = price,
        originalPrice = originalPrice ?: price,
        name = name,
        description = description.orEmpty(),
        title = title.orEmpty(),
        label = label.orEmpty(),
        isPurchased = state?.run { this == FeeState.UNAVAILABLE },
        metaData = metaData
    )
}
