package it.subito.ad.api.ads

import ads2.Ad
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * An ad of any kind as bytes for an Intent extra; deserializeAd reads what serializeAd wrote.
 */
fun Ad.serializeAd(): ByteArray = ProtoBuf.encodeToByteArray(Ad.serializer(), this)

fun ByteArray.deserializeAd(): Ad = ProtoBuf.decodeFromByteArray(Ad.serializer(), this)
