/*
 * Manages background-color highlights on editable text.
 */
package app.ui3

import android.text.Editable
import android.text.style.BackgroundColorSpan

fun Editable.removeBackgroundSpans() {
    getSpans(0, length, BackgroundColorSpan::class.java).forEach { removeSpan(it) }
}

/**
 * An empty list clears every background highlight. A non-empty list only adds highlights, so
 * earlier highlights stay in place.
 */
fun Editable.highlightWords(wordsList: List<String>, color: Int) {
    if (wordsList.isEmpty()) {
        removeBackgroundSpans()
        return
    }

    wordsList.forEach { word ->
        // An empty word would match at the same index forever
        if (word.isEmpty()) return@forEach

        // The search ignores case, so "Cat" also marks "cat" and "CAT".
        var startIndex = toString().indexOf(word, ignoreCase = true)

        while (startIndex >= 0) {
            val endIndex = startIndex + word.length

            setSpan(BackgroundColorSpan(color), startIndex, endIndex, 0)

            // Searching again from the end of the match skips overlaps: in "aaaa", the word "aa"
            // marks 0..2 and 2..4.
            startIndex = toString().indexOf(word, endIndex, ignoreCase = true)
        }
    }
}
