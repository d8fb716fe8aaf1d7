/*
 * Separators, key name and charset name used to parse query strings.
 */
package com.fenlelia.messaging.core.common.data.action

import java.nio.charset.Charset

internal const val EQUAL_SEPARATOR = '='

internal const val PARAMETER_SEPARATOR = "&"

internal const val PAGE_HASH = "pageHash"

internal val UTF_8 = Charset.forName("UTF-8").name()
