/*
 * Null-tolerant helpers for emptiness and null checks, a multi-argument let, copying a stream to a
 * file, parsing a user id from a JID, and looking up integrations by name.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.integration.data.model.IntegrationContext
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import java.io.File
import java.io.InputStream
import kotlin.io.copyTo

/**
 * The call resolves to the nullable isEmpty below, so null counts as empty.
 */
fun CharSequence?.isNotEmpty() = !isEmpty()

fun CharSequence?.isEmpty(): Boolean = this == null || this.length == 0

fun Any?.isNull(): Boolean {
    return this == null
}

fun Any?.isNotNull(): Boolean {
    return !isNull()
}

/**
 * The block runs only when every argument is non-null; otherwise the result is null without
 * running it.
 */
fun <A, B, R> letNotNull(a: A?, b: B?, block: (A, B) -> R): R? {
    return if (a != null && b != null) {
        block(a, b)
    } else {
        null
    }
}

fun <A, B, C, R> letNotNull(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? {
    return if (a != null && b != null && c != null) {
        block(a, b, c)
    } else {
        null
    }
}

fun <T> Collection<T>?.isNotEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun Map<*, *>?.isNotEmpty(): Boolean {
    return !isEmpty()
}

fun Map<*, *>?.isEmpty(): Boolean {
    // After the null check, the member Map.isEmpty is chosen over this extension, so there is no
    // recursion.
    return this == null || this.isEmpty()
}

/**
 * Only the file stream is closed here; the input stream stays open for the caller to close.
 */
fun InputStream.copyToFile(file: File) = file.outputStream().use { outputStream ->
    copyTo(outputStream)
}

/**
 * Keeps the text before the last underscore that precedes an id and an "@". For example,
 * "john_ab-1@host" gives "john". Text that does not match is returned unchanged, and a null
 * receiver gives "null".
 */
fun String?.extractUserIdFromJid(): String = "$this".replace(Regex("(.*)_[0-9a-zA-Z-]*@.*"), "$1")

fun List<IntegrationProvider>.filterByName(name: String?): IntegrationProvider? =
    firstOrNull { it.name == name }

fun List<IntegrationContext>.containsIntegrationName(integrationName: String): Boolean =
    any { contextList ->
        contextList.integrationActionList.any { action ->
            action.integrationName ==
                integrationName
        }
    }
