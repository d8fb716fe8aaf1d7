package search3

/**
 * A location that knows its zone.
 */
interface ZoneHolder {
    val zone: Zone2
}
