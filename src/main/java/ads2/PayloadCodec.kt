package ads2

/**
 * Decoding and encoding must keep using the same ListingAd serializer.
 */
fun ByteArray.decodePayload(): ListingAd = uk.b.c.c(ListingAd.serializer(), this)

fun ListingAd.encodePayload(): ByteArray = uk.b.c.d(ListingAd.serializer(), this)
