/*
 * Builds the text shown in a messaging notification. The constructor resolves a default body from
 * resources and the current user's name, and falls back to an empty string for either one whenever
 * a context, a resource, a provider or a value is null. The execute method picks the message text,
 * then an attachment count, then the default body. The executeWithUsername method puts a sender
 * label of the form "name:" in front of that text.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;
import android.content.res.Resources;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.notification.UserNameProvider;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public class NotificationMessageFormatter {
    private final Context context;
    private final String username;
    private final String defaultNotificationContent;

    public NotificationMessageFormatter(Context context_, UserNameProvider userNameProvider) {
        Resources resources;
        String defaultContent;
        String userName;
        context = context_;
        Context currentContext = context;
        // Without a context, the default body stays an empty string, so execute can return an
        // empty string for a message that is null or has no content.
        if (currentContext == null) {
            defaultContent = "";
        }
        else {
            resources = currentContext.getResources();
            if (resources == null) {
                defaultContent = "";
            }
            else {
                defaultContent = resources.getString(R.string.mc_default_notification_body);
                if (defaultContent == null) {
                    defaultContent = "";
                }
            }
        }
        defaultNotificationContent = defaultContent;
        // The username is read once when the object is built, so a later change of name is not
        // seen by this instance.
        if (userNameProvider == null) {
            userName = "";
        }
        else {
            userName = userNameProvider.provideUserName();
            if (userName == null) {
                userName = "";
            }
        }
        username = userName;
    }

    protected final String getUsername() {
        return this.username;
    }

    public final String execute(NotificationMessage message) {
        String content;
        if(message == null) {
            content = this.defaultNotificationContent;
        }
        else {
            // Non-empty text wins even when the message also has attachments.
            if((message.getMessage() != null) && message.getMessage().length() > 0) {
                content = message.getMessage();
            }
            else if((message.getNumberOfAttachments() > 0) && (this.context != null)) {
                // The plural form is chosen by the count, and the count is also the format
                // argument, so 3 attachments fill the text with 3.
                content = this.context.getResources().getQuantityString(R.plurals.mc_inbox_number_of_attachments, message.getNumberOfAttachments(), Integer.valueOf(message.getNumberOfAttachments()));
            }
            else {
                content = this.defaultNotificationContent;
            }
        }

        return content;
    }

    public final String executeWithUsername(NotificationMessage message) {
        // If the message is null, the label is empty and the result is a single space followed by
        // the default body.
        return (this.extractUsernameForNotification(message) + " ") + this.execute(message);
    }

    public String extractUsernameForNotification(NotificationMessage message) {
        // A direction equal to 0 uses the sender's name, for example sender "s" with text "hi"
        // gives "s: hi". A direction of 0 with a null sender name gives no label. Any other
        // direction, including a null one, uses this user's own name.
        return message == null ? "" : (message.getDirection() != null && message.getDirection() == 0 ? (message.getFromUserName() != null ? message.getFromUserName() + ":" : "") : this.username + ":");
    }
}
