package adin

/**
 * Opens the edit flow of one of the user's ads ([categoryId], [adCode] its urn, [origin] the page
 * the edit came from, [refuse] when it comes from the refused-ads list): the web form by its url
 * ([Result.Ok]) or an app screen by its intent ([Result.Intent]).
 */
interface AdinRouter {
    fun open(categoryId: String, adCode: String, origin: String?, refuse: Boolean): Result

    sealed interface Result {
        data class Ok(val url: String) : Result
        data class Intent(val intent: android.content.Intent) : Result
    }
}
