/*
 * Response carrying an optional image URL; equality and hash use only imageUrl, ignoring the
 * status and newSession inherited from BaseResponse.
 */
package elrizo

class AddImageResponse(

	val imageUrl: String?

) : BaseResponse() {

	override fun toString(): String = "SolraNorAddImageResponseFromYams(imageUrl=$imageUrl)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddImageResponse) return false
		if (imageUrl != other.imageUrl) return false
		return true
	}

	override fun hashCode(): Int {
		var hash = 0
		hash = 31 * hash + (imageUrl?.hashCode() ?: 0)
		return hash
	}
}
