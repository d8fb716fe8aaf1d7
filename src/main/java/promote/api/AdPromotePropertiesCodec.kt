package promote.api

import uk.b

/**
 * Both functions use this class's generated serializer, so change them together.
 */
fun ByteArray.decodeAdPromoteProperties(): AdPromoteProperties = b.c.c(AdPromoteProperties.serializer(), this)

fun AdPromoteProperties.encodeAdPromoteProperties(): ByteArray = b.c.d(AdPromoteProperties.serializer(), this)
