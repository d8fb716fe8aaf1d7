package com.fenlelia.trust.feedback.input.config

/**
 * Whether the hint should be presented as a drawer or a subheader.
 */
enum class HintType {
    /**
     * Hint will be displayed as a drawer.
     */
    DRAWER,

    /**
     * Hint will be displayed as a subheader.
     */
    SUBHEADER
}
