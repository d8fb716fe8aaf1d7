package search3

/**
 * A location that knows its town.
 */
interface TownHolder {
    val town: Town2
}
