/*
 * Ad event carrying an error reason, defaulting to UnknownError when omitted.
 */
package app.ads.banner

data class LoadingFailureEvent(
    private val reason: AdErrorReason = AdErrorReason.UnknownError,
) : AdEvent {
    override fun toString(): String = "LoadingFailure(reason=$reason)"
}
