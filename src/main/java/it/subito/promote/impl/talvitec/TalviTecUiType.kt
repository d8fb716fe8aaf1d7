/*
 * Picks between the two layouts: a flat standard list, or packages with other groups kept apart.
 */
package it.subito.promote.impl.talvitec

enum class TalviTecUiType {

    STANDARD,

    PACKAGES
}
