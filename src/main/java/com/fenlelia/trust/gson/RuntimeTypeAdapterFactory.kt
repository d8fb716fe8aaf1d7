/*
 * Lets Gson handle a class hierarchy through one JSON field that names the subtype. Reading parses
 * the whole object as a tree, picks the delegate adapter by its label and converts the tree.
 * Writing serializes with the runtime class's own adapter and adds the label. The read delegates
 * are fixed when create runs, so subtypes are registered before that.
 */
package com.fenlelia.trust.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes the subtypes of [baseType] by the label in their [typeFieldName] field; a label
 * with no registered subtype is read as [defaultSubtype] (an error when there is none).
 */
class RuntimeTypeAdapterFactory<T : Any>(
    private val baseType: Class<T>,
    private val typeFieldName: String = "type",
    private val defaultSubtype: Class<out T>? = null
) : TypeAdapterFactory {

    /**
     * A label registered again replaces its subtype. A subtype registered under several labels is
     * written with the first one registered.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> = apply {
        labelToSubtype[label] = type
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base type is handled; a subtype asked for on its own falls through to
        // Gson's other factories.
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val delegates = labelToSubtype.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val defaultDelegate = defaultSubtype?.let { gson.getDelegateAdapter(this, TypeToken.get(it)) }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val element = elementAdapter.read(reader)
                // A missing, null or non-primitive type field gives a null label and so the
                // default subtype, e.g. {"type":{}}. An element that is not an object throws.
                val label = element.asJsonObject.get(typeFieldName)?.takeIf { it.isJsonPrimitive }?.asString
                val delegate = delegates[label] ?: defaultDelegate
                    ?: throw JsonParseException("No subtype of $baseType for label $label")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(writer: JsonWriter, value: R) {
                val subtype = (value as Any).javaClass
                val label = labelToSubtype.entries.firstOrNull { it.value == subtype }?.key
                @Suppress("UNCHECKED_CAST")
                val delegate = gson.getDelegateAdapter(this@RuntimeTypeAdapterFactory, TypeToken.get(subtype)) as TypeAdapter<Any>
                val tree = delegate.toJsonTree(value).asJsonObject
                // A type field that the subtype already writes is kept. A class with no registered
                // label is written without one.
                if (label != null && !tree.has(typeFieldName)) tree.addProperty(typeFieldName, label)
                elementAdapter.write(writer, tree)
            }
        }.nullSafe()
    }
}
