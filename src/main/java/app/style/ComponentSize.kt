/*
 * Three size options, declared in the order Small, Medium, Large.
 */
package app.style

enum class ComponentSize {
    Small, Medium, Large
}
