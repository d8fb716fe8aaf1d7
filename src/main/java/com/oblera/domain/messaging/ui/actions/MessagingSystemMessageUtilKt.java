/*
 * Reads the display fields of a system message from the message's type attributes map, using one
 * static getter per field. Every getter except the subtype getter returns null when the message,
 * the map or the key is missing. The subtype getter returns an empty string in those cases. The
 * header, image, text, subText, label and link keys are spelled the same as the integration keys,
 * so a map written for one kind of message can be read by the getters for the other.
 */
package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.model.message.Message;

import java.util.Map;

public final class MessagingSystemMessageUtilKt {
    /**
     * The subtype key is the only key that this file has and the integration file does not.
     */
    public static final String SYSTEM_MESSAGE_SUBTYPE = "subtype";
    public static final String SYSTEM_MESSAGE_HEADER = "header";
    public static final String SYSTEM_MESSAGE_IMAGE = "image";
    public static final String SYSTEM_MESSAGE_TEXT = "text";
    public static final String SYSTEM_MESSAGE_SUB_TEXT = "subText";
    public static final String SYSTEM_MESSAGE_LINK_LABEL = "label";
    public static final String SYSTEM_MESSAGE_LINK_URL = "link";

    /**
     * The message is null-checked first, then its map, then the key is looked up, and each failure
     * falls through to the final null.
     */
    public static final String extractSystemMessageImage(Message extractSystemMessageImage) {
        if (extractSystemMessageImage != null) {
            final Map<String, String> typeAttributes = extractSystemMessageImage.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(SYSTEM_MESSAGE_IMAGE);
            }
        }
        return null;
    }

    public static final String extractSystemMessageHeader(Message extractSystemMessageHeader) {
        if (extractSystemMessageHeader != null) {
            final Map<String, String> typeAttributes = extractSystemMessageHeader.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(SYSTEM_MESSAGE_HEADER);
            }
        }
        return null;
    }

    public static final String extractSystemMessageText(Message extractSystemMessageText) {
        if (extractSystemMessageText != null) {
            final Map<String, String> typeAttributes = extractSystemMessageText.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(SYSTEM_MESSAGE_TEXT);
            }
        }
        return null;
    }

    public static final String extractSystemMessageSubText(Message extractSystemMessageSubText) {
        if (extractSystemMessageSubText != null) {
            final Map<String, String> typeAttributes = extractSystemMessageSubText.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(SYSTEM_MESSAGE_SUB_TEXT);
            }
        }
        return null;
    }

    /**
     * If the attributes contain only "link" and not "label", this returns null while the URL
     * getter returns a value.
     */
    public static final String extractSystemMessageLinkLabel(Message extractSystemMessageLinkLabel) {
        if (extractSystemMessageLinkLabel != null) {
            final Map<String, String> typeAttributes = extractSystemMessageLinkLabel.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(SYSTEM_MESSAGE_LINK_LABEL);
            }
        }
        return null;
    }

    public static final String extractSystemMessageLinkUrl(Message extractSystemMessageLinkUrl) {
        if (extractSystemMessageLinkUrl != null) {
            final Map<String, String> typeAttributes = extractSystemMessageLinkUrl.getTypeAttributes();
            if (typeAttributes != null)
            {
                return typeAttributes.get(SYSTEM_MESSAGE_LINK_URL);
            }
        }
        return null;
    }

    // Returns an empty string instead of null when no subtype is present.
    public static final String extractSystemMessageSubtype(Message extractSystemMessageSubtype) {
        // A null message, a null map and a missing key all end at the same empty-string return
        // below, so callers cannot tell these cases apart.
        if (extractSystemMessageSubtype != null) {
            final Map<String, String> typeAttributes = extractSystemMessageSubtype.getTypeAttributes();
            if (typeAttributes != null)
            {
                String subtype = typeAttributes.get(SYSTEM_MESSAGE_SUBTYPE);
                // A key that is present but mapped to null also falls through to the empty string.
                if (subtype != null)
                {
                    return subtype;
                }
            }
        }
        return "";
    }
}
