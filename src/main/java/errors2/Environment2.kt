package errors2

/**
 * The hosts of one backend environment. Every value ends with a slash, so a relative path can be
 * appended directly.
 */
interface Environment2 {

    val profileApiUrl: String

    val feedbackApiUrl: String

    val presenceApiUrl: String

    val hadesUrl: String

    val wwwUrl: String

    val shortLinkUrl: String

    val userRecsUrl: String

    /**
     * The API gateway, base URL of the app's Retrofit services.
     */
    fun baseUrl(): String = hadesUrl

    /**
     * The profile service, reached without the gateway session (trust settings).
     */
    fun publicBaseUrl(): String = profileApiUrl
}
