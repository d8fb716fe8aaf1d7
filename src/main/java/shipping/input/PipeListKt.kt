/*
 * Joins string lists with "|" and splits them back.
 */
@file:JvmName("PipeListKt")

package shipping.input

internal fun List<String>.joinPipes() = joinToString("|")

/**
 * A part that contains "|" splits into extra items, and an empty list joins to "" which splits to
 * [""].
 */
internal fun String.splitPipes() = split("|")
