@file:OptIn(ExperimentalSerializationApi::class)

package ads2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Decoding and encoding must keep using the same ListingAd serializer.
 */
fun ByteArray.decodePayload(): ListingAd = ProtoBuf.decodeFromByteArray(ListingAd.serializer(), this)

fun ListingAd.encodePayload(): ByteArray = ProtoBuf.encodeToByteArray(ListingAd.serializer(), this)
