package adin.model

/**
 * adId is nullable while categoryId is always present.
 */
data class Input(val categoryId: String, val adId: Int?)
