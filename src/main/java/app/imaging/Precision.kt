package app.imaging

/**
 * Declaration order fixes the ordinals: EXACT 0, INEXACT 1, AUTOMATIC 2.
 */
enum class Precision {
    EXACT,

    INEXACT,

    AUTOMATIC
}
