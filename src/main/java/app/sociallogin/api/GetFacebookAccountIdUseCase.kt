package app.sociallogin.api

/**
 * The Facebook account id of the current access token, empty when there is none.
 */
interface GetFacebookAccountIdUseCase {
    fun execute(): String
}
