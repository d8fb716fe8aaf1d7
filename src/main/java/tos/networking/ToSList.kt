/*
 * Wraps the entries so that the JSON body holds them under a "tos" key.
 */
package tos.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ToSList(@SerialName("tos") val terms: List<ToS>)
