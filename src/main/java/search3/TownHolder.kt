/*
 * Marks a type that holds a Town2, exposed as its town property.
 */
package search3

interface TownHolder {
    val town: Town2
}
