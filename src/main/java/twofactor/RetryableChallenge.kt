package twofactor

/**
 * A started two-factor challenge: [cooldown] is the count of challenges the user may still ask
 * for, [target] where the code went, and [retryAfterSeconds] how long until the next one.
 */
data class RetryableChallenge(
    val cooldown: Int,
    val target: String,
    val retryAfterSeconds: Int,
)
