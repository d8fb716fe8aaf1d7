package util

/** [first] followed by [second]. */
fun concatStrings(first: String, second: String): String = first + second
