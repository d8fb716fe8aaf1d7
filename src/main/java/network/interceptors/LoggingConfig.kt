/*
 * Settings for ErrorLoggingInterceptor: on/off switch, query stripping and substring exclusions.
 */
package network.interceptors

class LoggingConfig(
    val enabled: Boolean,
    val stripQuery: Boolean,
    val excludedRequests: List<String>
)
