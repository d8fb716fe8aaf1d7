package search3

import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Input must be encoded with AdSearch.serializer() in the same ProtoBuf format, as toBytes produces.
 */
fun ByteArray.fromBytes(): AdSearch = ProtoBuf.decodeFromByteArray(AdSearch.serializer(), this)
fun AdSearch.toBytes(): ByteArray = ProtoBuf.encodeToByteArray(AdSearch.serializer(), this)
