/*
 * Phone contact choices, each carrying the id used for tracking attachments.
 */
package app.contact2

enum class PhoneContactMode(val id: String) {
    NO_PHONE("no_phone"),
    ENABLE_PHONE("enable_phone"),
    DISABLE_PHONE("disable_phone"),
}
