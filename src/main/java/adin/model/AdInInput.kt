package adin.model

/** The legacy wizard's request for its mandatory data: the category and, when editing, the ad's id. */
data class AdInInput(
    val categoryId: String,
    val adId: Int?,
)
