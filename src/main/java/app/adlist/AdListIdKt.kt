/*
 * Builds ids like "id:ad:12:list:34" from "ad12list34" (null if no match); stripIdPrefix maps them
 * back.
 */
package app.adlist

fun String.toAdListId(): String? {
    val matchResult = "ad(.+)list(\\d+)".toRegex().find(this, 0)
    return if (matchResult != null) {
        "id:ad:${matchResult.groupValues[1]}:list:${matchResult.groupValues[2]}"
    } else {
        null
    }
}

fun String.stripIdPrefix(): String = replace("id:", "").replace(":", "")
