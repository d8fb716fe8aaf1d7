package it.subito.settings.notifications.impl;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

/**
 * What the notification settings screen asks of its presenter.
 */
public interface NotificationsContract
{
    /**
     * Saves the given settings; the returned job ends when the save has been shown.
     */
    @NotNull
    Job setSettings(@NotNull NotificationSettings settings);
}
