/*
 * Runs a left-biased chain in which the first Left stops every later step: the social data feeds
 * the login, and the login's outcome and extras feed the credential mapping. Only a successful
 * mapping reaches the repository's completion call and then mapSuccess. The Throwable on any
 * failed path is turned into a SignInFailure only at the end, and that failure is logged. The
 * function is inline, so its lambdas are inlined at the call site. The exception is
 * buildCredentials, which is noinline because it is passed on as a value to the repository.
 */
package it.subito.sociallogin.impl.repository

import app.core.Either
import it.subito.session.api.secret.Credentials
import it.subito.sociallogin.impl.datasource.SocialLoginOutcome
import signin.SignInFailure

/**
 * Retrieves the social data, performs the login, maps the server result, completes the social
 * process and maps success and failure.
 */
internal suspend inline fun <Extras, Credential, Success> runSocialLoginContinuation(
    retrieveSocialData: suspend () -> Either<Throwable, Extras>,
    performLogin: suspend (Extras) -> Either<Throwable, Pair<SocialLoginOutcome, Extras>>,
    mapResult: (SocialLoginOutcome, Extras) -> Either<Throwable, Pair<SocialLoginOutcome, Credential>>,
    repository: SocialLoginRepositoryImpl,
    noinline buildCredentials: suspend (Credential) -> Credentials,
    mapSuccess: (SocialLoginOutcome, Credential) -> Success,
    logFailure: (SignInFailure) -> Unit,
): Either<SignInFailure, Success> {
    val socialData: Either<Throwable, Extras> = retrieveSocialData()
    // If retrieval failed, the same Left is carried forward and performLogin is never called.
    val loginResult: Either<Throwable, Pair<SocialLoginOutcome, Extras>> = when (socialData) {
        is Either.Right -> performLogin(socialData.value)
        is Either.Left -> socialData
    }
    // mapResult receives the extras returned by performLogin, not the ones from socialData, so the
    // login step can replace them.
    val mappedResult: Either<Throwable, Pair<SocialLoginOutcome, Credential>> = when (loginResult) {
        is Either.Right -> mapResult(loginResult.value.first, loginResult.value.second)
        is Either.Left -> loginResult
    }
    // The outcome of the completed social process is not used here.
    if (mappedResult is Either.Right) {
        // Runs only when mapping succeeded, and before mapSuccess, so the repository is notified
        // before the success value is built.
        repository.socialProcessCompleted(
            credentials = mappedResult.value.second,
            socialLoginDatasourceResult = mappedResult.value.first,
            buildCredentials = buildCredentials,
        )
    }
    // mapSuccess returns a plain value, so a Right here always stays a Right.
    val successResult: Either<Throwable, Success> = when (mappedResult) {
        is Either.Right -> Either.Right(mapSuccess(mappedResult.value.first, mappedResult.value.second))
        is Either.Left -> mappedResult
    }
    // logFailure gets the already-mapped SignInFailure, and the result is returned unchanged.
    return when (
        val result: Either<SignInFailure, Success> = when (successResult) {
            is Either.Right -> Either.Right(successResult.value)
            is Either.Left -> Either.Left(SocialLoginErrorMapper.toFailure(successResult.value))
        }
    ) {
        is Either.Left -> result.also { logFailure(result.value) }
        is Either.Right -> result
    }
}
