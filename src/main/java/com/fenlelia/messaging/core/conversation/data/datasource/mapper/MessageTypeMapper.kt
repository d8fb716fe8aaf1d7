/*
 * Turns internal type labels into server type names, folding TEXT, FILE and IMAGE into one;
 * unknown labels pass through unchanged.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

class MessageTypeMapper {

    fun executeInternalToServer(type: String): String = when (type) {
        "TEXT", "FILE", "IMAGE" -> API_TEXT_MESSAGE
        "LOCATION" -> API_LOCATION_MESSAGE
        "TEMPLATE" -> API_TEMPLATE_MESSAGE
        else -> type
    }
}
