package it.subito.common.ui.compose.composables

// Size variants for components that can have multiple sizes
/**
 * Semantic sizing for icons.
 */
enum class IconSize {
    /**
     * ExpandIcon maps Small to the medium drawable and Medium to the plain one.
     */
    Small,
    Medium,
}
