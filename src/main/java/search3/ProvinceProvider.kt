package search3

/**
 * A location that knows its province.
 */
interface ProvinceProvider {
    val province: Province
}
