package com.fenlelia.messaging.core.rtm.source

import org.xmlpull.v1.XmlPullParser

/**
 * Reads the IQ child element that the parser stands on, up to its end tag: the value of
 * [attribute] on its first `item` child, else on the element itself, else its text.
 */
internal fun XmlPullParser.readIQValue(initialDepth: Int, attribute: String): String? {
    var value: String? = getAttributeValue("", attribute)
    val text = StringBuilder()
    while (true) {
        when (next()) {
            XmlPullParser.START_TAG -> if (name == "item") getAttributeValue("", attribute)?.let { value = it }
            XmlPullParser.TEXT -> text.append(this.text)
            XmlPullParser.END_TAG -> if (depth == initialDepth) break
            XmlPullParser.END_DOCUMENT -> break
        }
    }
    return value ?: text.toString().trim().ifEmpty { null }
}
