/*
 * Gives a Province value through a single read-only property.
 */
package search3

interface ProvinceProvider {
    val province: Province
}
