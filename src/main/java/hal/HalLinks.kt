/*
 * Holds the _links map Gson fills from a hal+json body and looks links up by name, reporting
 * absence as HalException.
 */
package hal

import com.fenlelia.trust.common.core.http.hal.HalException
import com.google.gson.annotations.SerializedName

/**
 * The _links object within hal+json.
 */
public open class HalLinks {
  @SerializedName("_links")
  private val links: Map<String, HalLink?>? = null

  public fun getLink(name: String): HalLink {
    val halLinks = this.links
    val link = halLinks?.get(name)
    // A null map, an absent name and an explicit null entry all throw the same HalException.
    return link ?: throw HalException("Link $name not found in the HAL's _links")
  }

  public fun resolveLink(
    name: String,
    failure: (Exception) -> Unit,
    success: (HalLink) -> Unit,
  ) {
    try {
      success(getLink(name))
    } catch (e: HalException) {
      failure(e)
    }
  }
}
