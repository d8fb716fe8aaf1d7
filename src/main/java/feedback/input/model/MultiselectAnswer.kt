/*
 * An answer to a multiselect question that also carries the chosen options. Base fields are passed
 * up to Answer, and equality checks them there before comparing chips.
 */
package feedback.input.model

class MultiselectAnswer(

        value: String? = null,

        position: Int = 0,

        optional: Boolean? = null,

        answered: Boolean = false,

        var chips: List<MultiselectQuestion.Option2>

) : Answer(value = value, position = position, optional = optional, answered = answered) {
    public override fun copy(): MultiselectAnswer = super.copy() as MultiselectAnswer
    /**
     * Returns the same result as copy(); the chips list object is shared between the two copies,
     * not duplicated.
     */
    public override fun clone(): MultiselectAnswer = super.copy() as MultiselectAnswer

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MultiselectAnswer

        // List equality compares options pairwise, and Option2 has no equals of its own, so this
        // matches only when the lists hold the same option instances.
        if (chips != other.chips) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + chips.hashCode()
        return result
    }
}
