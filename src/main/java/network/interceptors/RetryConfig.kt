/*
 * Settings for RetryInterceptor: on/off switch and URL substring exclusions.
 */
package network.interceptors

class RetryConfig(
    val enabled: Boolean,
    val excludedRequests: List<String>
)
