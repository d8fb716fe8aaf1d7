/*
 * Names the three favorite operations: adding, removing and listing.
 */
package app.favorites

enum class FavoriteOperation {
    ADD,
    REMOVE,
    LIST
}
