/*
 * Marks a type that holds a Zone2, exposed as its zone property.
 */
package search3

interface ZoneHolder {
    val zone: Zone2
}
