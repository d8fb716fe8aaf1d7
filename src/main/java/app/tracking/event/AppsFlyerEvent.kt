/*
 * Tracking event with a name and string attributes, compared and hashed by value; the one-argument
 * constructor supplies an empty attribute map.
 */
package app.tracking.event

class AppsFlyerEvent(
        val name: String,
        val attributes: Map<String, String>
) : TrackingEvent() {

    constructor(name: String) : this(name, emptyMap())


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsFlyerEvent) return false

        if (name != other.name) return false
        if (attributes != other.attributes) return false

        return true
    }

    /**
     * For example, a name hash of 3 and an attributes hash of 4 give 31*3+4 = 97.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppsFlyerEvent(name=$name, attributes=$attributes)"
    }

}
