package app.lazy

/** Marks a serializer object written out as the serialization plugin generates it (written from its users). */
annotation class Serializable2
