/*
 * Reads the display fields of an integration message from the message's string-to-string type
 * attributes map, one static getter per field. Each getter does the same lookup with its own key
 * constant, and it returns null when the message is null, when the map is null or when the key is
 * absent, so callers must handle null for every field. The key strings are the same as those in
 * MessagingSystemMessageUtilKt, except that this file has the integration-name key and no subtype
 * key.
 */
package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.model.message.Message;

import java.util.Map;

public final class MessagingIntegrationMessageUtilKt {
    /**
     * These keys are looked up exactly as written and are case-sensitive, so a producer that
     * writes the attributes must use the same strings.
     */
    public static final String INTEGRATION_MESSAGE_HEADER = "header";
    public static final String INTEGRATION_MESSAGE_IMAGE = "image";
    public static final String INTEGRATION_MESSAGE_TEXT = "text";
    public static final String INTEGRATION_MESSAGE_SUB_TEXT = "subText";
    public static final String INTEGRATION_MESSAGE_LINK_LABEL = "label";
    public static final String INTEGRATION_MESSAGE_LINK_URL = "link";
    /**
     * The integration name is stored under the key "scope", not under a key spelled like the
     * constant's name.
     */
    public static final String INTEGRATION_MESSAGE_INTEGRATION_NAME = "scope";

    /**
     * Returns the raw string held under "image", with no check on its format, or null.
     */
    public static final String extractIntegrationMessageImage(Message extractIntegrationMessageImage) {
        if (extractIntegrationMessageImage != null) {
            final Map<String, String> typeAttributes = extractIntegrationMessageImage.getTypeAttributes();
            // A message can exist without attributes, so this check keeps the lookup from throwing
            // NullPointerException.
            if (typeAttributes != null)
            {
                return typeAttributes.get(INTEGRATION_MESSAGE_IMAGE);
            }
        }
        return null;
    }

    public static final String extractIntegrationMessageHeader(Message extractIntegrationMessageHeader) {
        if (extractIntegrationMessageHeader != null) {
            final Map<String, String> typeAttributes = extractIntegrationMessageHeader.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(INTEGRATION_MESSAGE_HEADER);
            }
        }
        return null;
    }

    public static final String extractIntegrationMessageText(Message extractIntegrationMessageText) {
        if (extractIntegrationMessageText != null) {
            final Map<String, String> typeAttributes = extractIntegrationMessageText.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(INTEGRATION_MESSAGE_TEXT);
            }
        }
        return null;
    }

    public static final String extractIntegrationMessageSubText(Message extractIntegrationMessageSubText) {
        if (extractIntegrationMessageSubText != null) {
            final Map<String, String> typeAttributes = extractIntegrationMessageSubText.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(INTEGRATION_MESSAGE_SUB_TEXT);
            }
        }
        return null;
    }

    /**
     * Label and URL are read separately, so a caller may get one of them and null for the other.
     */
    public static final String extractIntegrationMessageLinkLabel(Message extractIntegrationMessageLinkLabel) {
        if (extractIntegrationMessageLinkLabel != null) {
            final Map<String, String> typeAttributes = extractIntegrationMessageLinkLabel.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(INTEGRATION_MESSAGE_LINK_LABEL);
            }
        }
        return null;
    }

    public static final String extractIntegrationMessageLinkUrl(Message extractIntegrationMessageLinkUrl) {
        if (extractIntegrationMessageLinkUrl != null) {
            final Map<String, String> typeAttributes = extractIntegrationMessageLinkUrl.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(INTEGRATION_MESSAGE_LINK_URL);
            }
        }
        return null;
    }

    /**
     * For example, attributes holding "scope" mapped to "x" give "x", and a map without "scope"
     * gives null.
     */
    public static final String extractIntegrationMessageIntegrationName(Message extractIntegrationMessageIntegrationName) {
        if (extractIntegrationMessageIntegrationName != null) {
            final Map<String, String> typeAttributes = extractIntegrationMessageIntegrationName.getTypeAttributes();
            if (typeAttributes != null) {
                return typeAttributes.get(INTEGRATION_MESSAGE_INTEGRATION_NAME);
            }
        }
        return null;
    }
}
