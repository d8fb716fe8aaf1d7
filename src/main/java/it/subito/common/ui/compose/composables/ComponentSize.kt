package it.subito.common.ui.compose.composables

/**
 * Semantic sizing for components
 */
enum class ComponentSize {
    /**
     * Declared from Small to Large, so ordinal order follows that sequence.
     */
    Small,
    Medium,
    Large,
}
