/*
 * Names a performance event and carries its string attributes, with value equality on both fields;
 * the one-argument constructor uses an empty attribute map.
 */
package performance

class PerformanceTrack(
    val name: String,
    val attributes: Map<String, String>,
) : PerformanceEvent() {
    constructor(name: String) : this(
        name = name,
        attributes = emptyMap(),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerformanceTrack) return false

        if (name != other.name) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Combines the same two fields that equals compares, so equal tracks give equal hash
        // codes.
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirebasePerformanceTrack(name=$name, attributes=$attributes)"
    }
}
