/*
 * Shows blank text as "-" and any other text as "- (text)".
 */
package app.classifieds

fun String.formatOrDash() = if (isBlank()) "-" else "- ($this)"
