package errors2

/**
 * Indicates the strategy the app will take when it receives an error from an API call.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RetryPolicy2(val value: RetryAction = RetryAction.REFRESH_AND_RETRY) {

    /**
     * Readable at runtime on functions; REFRESH_AND_RETRY applies when no value is given.
     */
    enum class RetryAction {

        REFRESH_AND_RETRY,

        RETRY,

        FAIL

    }

}
