package elrizo

import app.adin.config.AdinConfig
import com.google.gson.annotations.SerializedName

class SolraNorErrors : BaseResponse() {

	@SerializedName("ad_id")
	var adId: String? = null

	@SerializedName("action_id")
	var actionId: String? = null

	@SerializedName("errors")
	private val errors: MutableMap<String, String> = HashMap()


	/**
	 * Runs after parsing, so callers of copyErrors see the renamed keys and the ad_limit entry.
	 */
	override fun onPrepare() {
		val jobCategoryError = errors["job_categories"]
		if (jobCategoryError != null) {
			errors.remove("job_categories")
			// Same message, moved under the "[]" key name.
			errors["job_categories[]"] = jobCategoryError
		}
		if(errors["email"] == "ERROR_TOO_MANY_ADS"){
			errors.remove("email")
			// string resource id
			errors["ad_limit"] = AdinConfig.getInstance().getString(2132017269)
			// Marks the response "ko", so isKorean() is true even if the server sent another
			// status.
			setKorean()
		}
	}

	/** A new session was started, so the answer holds no result for the request. */
	val isFatal: Boolean
		get() = newSession

	val isSuccess: Boolean
		get() = isOk()

	/** The answer is "ko": the caller looks for the "pro-threshold" error among the errors. */
	fun hasThresholdError() = isKorean()

	/**
	 * Returns a copy, so callers cannot change this response's map.
	 */
	fun copyErrors() = HashMap(errors)
}
