/*
 * Immutable pair holding the id and key of a typology.
 */
package typology

data class InvalidatingTypology(
    val typologyId: String,
    val typologyKey: String
)
