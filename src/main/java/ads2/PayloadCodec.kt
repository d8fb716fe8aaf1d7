/*
 * Converts ListingAd to and from protobuf bytes using the default ProtoBuf instance.
 */
package ads2

fun ByteArray.decodePayload(): ListingAd = kotlinx.serialization.protobuf.ProtoBuf.decodeFromByteArray(ListingAd.serializer(), this)

fun ListingAd.encodePayload(): ByteArray = kotlinx.serialization.protobuf.ProtoBuf.encodeToByteArray(ListingAd.serializer(), this)
