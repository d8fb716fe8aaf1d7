package search3

/**
 * A location that knows its region.
 */
interface RegionHolder {
    val region: Region2
}
