package app.billing

import uk.b

/**
 * Both directions use BillingInfo.serializer(); keep them in step when changing either.
 */
fun ByteArray.fromBytes() =
    b.c.c(BillingInfo.serializer(), this)

fun BillingInfo.toBytes() =
    b.c.d(BillingInfo.serializer(), this)
