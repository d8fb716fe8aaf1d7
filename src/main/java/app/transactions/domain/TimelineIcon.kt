/*
 * Enum of eight timeline icon kinds, including an UNKNOWN constant.
 */
package app.transactions.domain

enum class TimelineIcon {
    TICK,
    CARD,
    TRUCK,
    PACKAGE,
    STAR,
    ALERT,
    SHOP,
    UNKNOWN,
}
