/*
 * Marks a type that holds a Region2, exposed as its region property.
 */
package search3

interface RegionHolder {
    val region: Region2
}
