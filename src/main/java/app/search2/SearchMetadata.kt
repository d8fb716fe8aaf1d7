package app.search2

import com.google.gson.annotations.SerializedName
import it.subito.tracking.api.pulse.GenericSearchFilter

class SearchMetadata(searchId: String, searchFilters: List<GenericSearchFilter>, origin: String) {
    @SerializedName("rank")
    private var rank: Int? = null

    @SerializedName("@id")
    private val id: String = searchId

    @SerializedName("@type")
    private val type: String = "SearchMetadata"

    @SerializedName("genericSearchFilters")
    private val searchFilters: List<GenericSearchFilter> = searchFilters

    @SerializedName("filterOrigin")
    private val filterOrigin: String = origin

    /**
     * Rank is the only mutable field, so it can be set after construction.
     */
    fun setRank(rank: Int?) {
        this.rank = rank
    }
}
