/*
 * Base for JSON responses: Gson fills status and new_session, status is lowercased in the default
 * locale and compared with "ko" or "ok", and subclasses can force "ko" through setKorean.
 */
package elrizo

import app.solranor.model.JsonModel
import com.google.gson.annotations.SerializedName
import java.util.Locale

abstract class BaseResponse : JsonModel() {

	@SerializedName("status")
	private var status: String? = null

	@SerializedName("new_session")
	var newSession: Boolean = false

	fun isKorean() = status?.lowercase(Locale.getDefault())  == LANG_KO
	fun isOk() = status?.lowercase(Locale.getDefault())  == LANG_OK

	protected fun setKorean() {
		status = LANG_KO
	}

	companion object {
		const val LANG_KO = "ko"
		const val LANG_OK = "ok"
	}
}
