/*
 * Scale-type answer that adds a score, a maximum and an optional preset ratio to the base Answer
 * fields.
 */
package feedback.input.model

class ScaleAnswer(
    value: String? = null,
    position: Int = 0,
    optional: Boolean? = null,
    answered: Boolean = false,
    var score: Int = 0,
    var maxScore: Int = 0,
    internal val ratioValue: Float? = null
) : Answer(
    value,
    position,
    optional,
    answered
) {
    override fun copy(): ScaleAnswer = super.copy() as ScaleAnswer

    /**
     * An explicit ratioValue wins; otherwise, for example, score 3 and maxScore 5 give 0.6. A
     * maxScore of 0 yields a non-finite float.
     */
    val ratio: Float get() = ratioValue ?: (score.toFloat()/maxScore)

    fun duplicate(): ScaleAnswer {
        return copy() as ScaleAnswer
    }

    /**
     * Equality and the matching hash use only score, maxScore and ratioValue. Two answers that
     * differ only in inherited fields such as value or position compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ScaleAnswer
        if (score != other.score) return false
        if (maxScore != other.maxScore) return false
        if (ratioValue != other.ratioValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = score
        result = 31 * result + maxScore
        result = 31 * result + (ratioValue?.hashCode() ?: 0)
        return result
    }
}
