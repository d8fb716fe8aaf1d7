/*
 * Gives a RadiusDistance through its label property, which is read-only.
 */
package search3

interface Labeled {
    val label: RadiusDistance
}
