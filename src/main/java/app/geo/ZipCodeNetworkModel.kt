/*
 * Serializable zip-code record: every field may be absent and defaults to null, and the zip is
 * read from the zip_code key.
 */
package app.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.geogos.impl.data.ZipCodeNetworkModel")
internal data class ZipCodeNetworkModel(
  @SerialName("zip_code") val zipCode: String? = null,
  val town: String? = null,
  val province: String? = null,
)
