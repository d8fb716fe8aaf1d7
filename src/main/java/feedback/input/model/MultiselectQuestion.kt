/*
 * A question whose answer is picked from a list of options.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

class MultiselectQuestion : Question() {

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    @SerializedName("options")
    lateinit var options: List<Option2>

    class Option2 {
        @SerializedName("id")
        val optionId: String

        @SerializedName("title")
        val optionTitle: String

        @SerializedName("selected")
        val optionSelected: Boolean

        // An option built here always starts with optionSelected false.
        constructor(id: String, title: String) {
            optionId = id
            optionTitle = title
            optionSelected = false
        }
    }
}
