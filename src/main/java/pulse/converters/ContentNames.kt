/*
 * For example, joinContentNames(SUBITO, FAVOURITES) gives "Marketplace - Preferiti".
 */
package pulse.converters

fun joinContentNames(vararg contentNames: ContentName) = contentNames.joinToString(" - ")
