/*
 * Holds one answer to a feedback question: its text value, position, optional flag and answered
 * flag, with JSON handled by the attached Gson adapter. Copies come from Object.clone, and two
 * answers are equal only when they have the same concrete class and equal base fields.
 */
package feedback.input.model

import com.fenlelia.trust.feedback.input.intractructure.models.GsonAnswerAdapter
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(GsonAnswerAdapter::class)
sealed class Answer(

        var value: String? = null,

        var position: Int = 0,

        val optional: Boolean? = null,

        var answered: Boolean = false

) : Cloneable {

    /**
     * Only ever sets the flag to true; to clear it, assign answered directly.
     */
    fun markAnswered() {
        answered = true
    }

    // Shallow copy through Object.clone()
    open fun copy(): Answer {
        return super.clone() as Answer
    }

    public override fun clone(): Any = copy()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps answers of different subclasses unequal even when their base
        // fields match.
        if (javaClass != other?.javaClass) return false

        other as Answer

        if (value != other.value) return false
        if (position != other.position) return false
        if (optional != other.optional) return false
        if (answered != other.answered) return false

        return true
    }

    /**
     * Example: value null, position 2, optional null, answered true gives 0, then 2, then 62, then
     * 62*31+1231 = 3153.
     */
    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + position
        result = 31 * result + (optional?.hashCode() ?: 0)
        result = 31 * result + answered.hashCode()
        return result
    }
}
