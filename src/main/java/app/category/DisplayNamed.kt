package app.category

/**
 * Implementations must return a non-null name. A Kotlin interface, so that the Kotlin categories can
 * implement it with their displayName property.
 */
interface DisplayNamed {
    /**
     * Returns the display name.
     */
    val displayName: String
}
