/*
 * Label with a main text and an optional second text. Its hand-written equality, hash and string
 * form all include the fixed showCounter flag.
 */
package app.ui.compose

class TextLabel(
    val label: String,
    val optionalLabel: String? = null,
) {
    val showCounter: Boolean = false // per forza deve essere false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLabel) return false

        if (label != other.label) return false
        if (optionalLabel != other.optionalLabel) return false
        if (showCounter != other.showCounter) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, with a null optionalLabel counted as 0,
     * so equal labels get equal hashes.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + (optionalLabel?.hashCode() ?: 0)
        result = 31 * result + showCounter.hashCode()
        return result
    }

    override fun toString(): String {
        return "Label(label=$label, optionalLabel=$optionalLabel, showCounter=$showCounter)"
    }
}
