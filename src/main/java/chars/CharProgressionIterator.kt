/*
 * Iterates chars from start, adding step each time, and yields each value until one equals last,
 * after which the iterator is exhausted.
 */
package chars

class CharProgressionIterator(start: Char, last: Char, step: Int) : CharIterator() {
    private val step: Int = step
    private val last: Int = last.code
    private var next: Int
    /**
     * When step points away from last, for example start 'd', last 'a', step 1, the iterator
     * starts empty and next parks at last, so nextChar throws.
     */
    private var hasNextValue: Boolean = if (step > 0) start <= last else start >= last

    init {
        next = if (hasNextValue) start.code else last.code
    }

    override fun hasNext(): Boolean = hasNextValue

    override fun nextChar(): Char {
        val value = next
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            next += step
        }
        return value.toChar()
    }

}
