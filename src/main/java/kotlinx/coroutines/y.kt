/*
 * Pairs a nullable value a with a handler b that takes a Throwable; equality and hashing both use
 * the two fields.
 */
package kotlinx.coroutines

class y(@JvmField val a: Any?, @JvmField val b: (cause: Throwable) -> Unit) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is y) return false

        if (a != other.a) return false
        if (b != other.b) return false

        return true
    }

    override fun hashCode(): Int {
        // A null a hashes to 0, in line with equals treating two nulls as equal.
        var result1 = a?.hashCode() ?: 0
        result1 = 31 * result1 + b.hashCode()
        return result1
    }

    override fun toString() = "CompletedWithCancellation(result=$a, onCancellation=$b)"
}
