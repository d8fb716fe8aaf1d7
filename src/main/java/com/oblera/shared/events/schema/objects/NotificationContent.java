/*
 * NotificationContent describes a notification sent over a channel as a target under namespace
 * "notification", wrapping the content it delivers.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;
import com.google.common.base.Preconditions;

public class NotificationContent extends BaseContent implements Target {

    public Channel channel;
    public SubChannel subChannel;
    public String endpoint;
    public String title;
    public String requestId;
    public SchemaObjectWithId content;

    public NotificationContent(@NonNull String businessDomain, @NonNull String notificationId, Channel channel, SchemaObjectWithId content, String requestId) {
        super(businessDomain, "notification", notificationId);
        this.channel = channel;
        // Guava's Preconditions.checkNotNull throws NullPointerException for a null content or
        // requestId, so construction fails. channel is assigned without a check.
        this.content = Preconditions.checkNotNull(content);
        this.requestId = Preconditions.checkNotNull(requestId);
    }

    /**
     * MarketingMessage is one kind of content a notification can wrap, under namespace
     * "marketingmessage".
     */
    public static class MarketingMessage extends SchemaObjectWithId {

        public MarketingMessage(@NonNull String businessDomain, String marketingMessageId) {
            super(businessDomain, "marketingmessage", marketingMessageId);
        }

    }

    public  enum Channel {
        Sms,
        Email,
        Mobile,
        Browser,
    }

    public  enum SubChannel {
        Android,
        iOS,
        Chrome,
        Firefox,
        Opera,
        Safari,
    }
}
