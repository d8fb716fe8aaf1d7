/*
 * Defines sealed providers that build a serializer from a type's argument serializers; both ignore
 * that list, one returning null and one throwing NullPointerException through null!!.
 */
package app.serialization.module

import kotlinx.serialization.KSerializer

sealed class SerializerProvider {
    abstract fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class StubSerializerProvider protected constructor() : SerializerProvider() {
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? = null

        override fun hashCode(): Int = StubSerializerProvider::class.hashCode()

        // Any two StubSerializerProvider instances are equal, which matches the class-based
        // hashCode above.
        override fun equals(other: Any?): Boolean {
            if (other !is StubSerializerProvider) return false
            return true
        }
    }

    class ThrowingSerializerProvider protected constructor() : SerializerProvider() {
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? = null!!
    }
}
