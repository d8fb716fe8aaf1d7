/*
 * Supplies a random UUID label that exists only after reset; getLabel throws until the first
 * reset.
 */
package app.provider

import java.util.UUID

class RandomIdProvider : ResettableLabel {
    private var currentId: String? = null
    override fun getLabel(): String = currentId ?: throw IllegalStateException("Tried to access a not initialized Id")
    override fun reset() {
        currentId = UUID.randomUUID().toString()
    }
}
