/*
 * Keeps only the enum's class when serialized, and on reading rebuilds the entries list from that
 * class's constants.
 */
package app.enumentries

import java.io.Serializable

/**
 * Replacement for [EnumEntriesList] used for (de)serialization.
 */
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
