/*
 * Names the three tab indexes 0, 1 and 2.
 */
package app.badge

enum class TabPosition(val tabPosition: Int) {
    OPEN_TAB_FIRST(0),
    OPEN_TAB_SECOND(1),
    OPEN_TAB_THIRD(2);

    companion object {
        /**
         * Any other position, such as 3 or -1, throws IllegalArgumentException instead of
         * returning a default.
         */
        fun fromPosition(position: Int): TabPosition = when (position) {
            OPEN_TAB_FIRST.tabPosition -> OPEN_TAB_FIRST
            OPEN_TAB_SECOND.tabPosition -> OPEN_TAB_SECOND
            OPEN_TAB_THIRD.tabPosition -> OPEN_TAB_THIRD
            else -> throw IllegalArgumentException("No tab at position $position.")
        }
    }
}
