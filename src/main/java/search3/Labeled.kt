package search3

/**
 * A location that shows itself through a label of type T.
 */
interface Labeled<T> {
    val label: T
}
