/*
 * Gives each consent outcome a string code, held in value.
 */
package app.consent

enum class ConsentChoice(val value: String) {

    REFUSED_ALL("0"),

    ACCEPTED_ALL("1"),

    ACCEPTED_PARTIALLY("2")
}
