/*
 * Builds a PendingIntent from a title, a message and a non-null string map of data.
 */
package app.adlist;

import android.app.PendingIntent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface NotificationIntentFactory {
    PendingIntent createPendingIntent(String title, String message, @NotNull Map<String, String> data);
}
