package search3

import uk.b

/**
 * Input must be encoded with AdSearch.serializer() in the same b.c format, as toBytes produces.
 */
fun ByteArray.fromBytes(): AdSearch = b.c.c(AdSearch.serializer(), this)
fun AdSearch.toBytes(): ByteArray = b.c.d(AdSearch.serializer(), this)
