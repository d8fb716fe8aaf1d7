package app.data.loader

/**
 * Defaults describe an ok status with no message or link.
 */
data class DeprecationStatus(val code: String? = null, val message: String = "", val url: String = "") {

    // A missing code counts as ok
    fun isOk() = code == null || code == "ok"
}
