/*
 * Converts a BillingInfo to and from Protocol Buffers bytes with the default ProtoBuf format and
 * its generated serializer.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package app.billing

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Decoding bytes that do not match BillingInfo throws a SerializationException.
 */
fun ByteArray.fromBytes() =
    ProtoBuf.decodeFromByteArray(BillingInfo.serializer(), this)

fun BillingInfo.toBytes() =
    ProtoBuf.encodeToByteArray(BillingInfo.serializer(), this)
