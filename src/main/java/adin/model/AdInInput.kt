/*
 * Identifies the category and optional ad that an ad-insertion flow works on.
 */
package adin.model

data class AdInInput(val categoryId: String, val adId: Int?)
