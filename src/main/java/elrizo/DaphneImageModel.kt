/*
 * Gson-mapped image entry holding a newness flag and a name, both private, so only toString,
 * equals and hashCode expose them; equality and the hash combine both fields.
 */
package elrizo

import com.google.gson.annotations.SerializedName

class DaphneImageModel(
	@SerializedName("isNew")
	private val isNew: Boolean,
	@SerializedName("name")
	private val imageName: String

){


	override fun toString(): String {
		return "AdInDaphneImageModel(isNewImage=$isNew, imageName=$imageName)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DaphneImageModel) return false
		if (isNew != other.isNew) return false
		if (imageName != other.imageName) return false
		return true
	}

	override fun hashCode(): Int {
		var result = isNew.hashCode()
		result = 31 * result + imageName.hashCode()
		return result
	}




}
