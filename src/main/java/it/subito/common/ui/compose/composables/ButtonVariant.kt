package it.subito.common.ui.compose.composables

// Components variant enums
enum class ButtonVariant {
    Solid,
    Outline,
    /**
     * This is a variant name and is distinct from the Text composable.
     */
    Text,
    SolidLite,
}
