/*
 * Function object that turns bytes into an AdSearch through fromBytes. A shared instance is
 * exposed for reuse.
 */
package listing.adsearch

import search3.AdSearch
import search3.fromBytes

internal class AdSearchDeserializerFunction : (ByteArray) -> AdSearch {

  override fun invoke(bytes: ByteArray): AdSearch = bytes.fromBytes()

  companion object {

    val deserializer = AdSearchDeserializerFunction()
  }
}
