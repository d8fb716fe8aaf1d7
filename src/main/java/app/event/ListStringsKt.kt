/*
 * Case-insensitive membership test: true if any string in the list equals s, ignoring case.
 */
package app.event

fun List<String>.containsIgnoreCase(s: String): Boolean =
    any { it.equals(s, ignoreCase = true) }
