/*
 * Message describes a message as a target under namespace "message", with body text and HTML,
 * subject, attachments and origin.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class Message extends BaseContent implements Target {
    public String body;
    public String bodyHtml;
    public String subject;
    public List<Attachment> attachments;
    public Origin origin;
    public SchemaObjectWithType messageType;
    /**
     * This is a primitive boolean, so it defaults to false and is always serialized.
     */
    public boolean isFirstMessage;
    public String senderConversationId;
    public String receiverConversationId;
    public BaseContent inReplyTo;

    public Message(@NonNull String businessDomain, @NonNull String messageId) {
        super(businessDomain, "message", messageId);
    }

    /**
     * The ClassifiedAd can be stored in inReplyTo because that field is typed as BaseContent; the
     * sender and receiver conversation ids are kept alongside it.
     */
    public Message(@NonNull String businessDomain, @NonNull String messageId, @NonNull ClassifiedAd item, @NonNull String senderConversationId, @NonNull String receiverConversationId) {
        super(businessDomain, "message", messageId);
        inReplyTo = item;
        this.senderConversationId = senderConversationId;
        this.receiverConversationId = receiverConversationId;
    }

    public enum Origin {
        @SerializedName("api")
        API,
        @SerializedName("smtp")
        SMTP
    }
}
