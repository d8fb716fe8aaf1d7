package app.integration

import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.impl.common.exceptions.IntegrationUrlMalformedException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Throws IntegrationUrlMalformedException when okhttp cannot parse the string as an http or https
 * url.
 */
fun String.parseIntegrationUrl(): IntegrationUrlParams {
    return toHttpUrlOrNull()?.let { IntegrationUrlParams(it, this) }
        ?: throw IntegrationUrlMalformedException("Integration url is not a well-formed url: {$this}")
}

fun IntegrationAction.wrapAction(): EmptyIntegrationState = EmptyIntegrationState(this)

/**
 * Only the subtitle, the buy-now flag (the visible slot) and retailType are filled in; every other slot of
 * IntegrationStateImpl is null.
 */
fun IntegrationState.buildDetails(
    name: String? = null,
    isBuyNow: Boolean? = null,
    retailType: RetailType? = null,
): IntegrationStateImpl {
    return IntegrationStateImpl(
        null,
        this,
        null,
        null,
        name,
        null,
        null,
        null,
        null,
        isBuyNow,
        null,
        retailType,
    )
}
