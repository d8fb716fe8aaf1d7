/*
 * Open tracking event with a name and parameter map; equality and hashing are final, so subclasses
 * cannot redefine them.
 */
package app.tracking.event

open class FirebaseEvent(
        val name: String,
        val parameters: Map<String, Any>
) : TrackingEvent() {

    constructor(name: String) : this(name, emptyMap())

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class match means instances of different subclasses never compare equal, even
        // with the same name and parameters.
        if (javaClass != other?.javaClass) return false

        other as FirebaseEvent

        if (name != other.name) return false
        if (parameters != other.parameters) return false
        return true
    }

    final override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + parameters.hashCode()
        return result
    }

}
