/*
 * Extension pair that converts AdPromoteProperties to and from protobuf bytes with the default
 * ProtoBuf instance.
 */
package promote.api

import kotlinx.serialization.protobuf.ProtoBuf

fun ByteArray.decodeAdPromoteProperties(): AdPromoteProperties = ProtoBuf.decodeFromByteArray(AdPromoteProperties.serializer(), this)

fun AdPromoteProperties.encodeAdPromoteProperties(): ByteArray = ProtoBuf.encodeToByteArray(AdPromoteProperties.serializer(), this)
