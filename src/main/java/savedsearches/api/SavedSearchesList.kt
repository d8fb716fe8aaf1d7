/*
 * Wraps the list of saved searches under the JSON key saved_searches, which may be null.
 */
package savedsearches.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavedSearchesList(

  @SerialName("saved_searches")
  val savedSearchList: List<SavedSearch>?

)
