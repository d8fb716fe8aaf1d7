/*
 * Four priority levels whose ordinal order runs Low, Normal, High, VeryHigh.
 */
package compose

enum class Priority {
    Low,
    Normal,
    High,
    VeryHigh
}
