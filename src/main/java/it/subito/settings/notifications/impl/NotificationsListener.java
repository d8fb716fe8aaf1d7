/*
 * Lists what a presenter calls on the notification settings screen: loading and progress, showing
 * or enabling settings, and errors. A messaging failure can either be shown as unavailable or
 * revert a toggle.
 */
package it.subito.settings.notifications.impl;

import org.jetbrains.annotations.NotNull;

/**
 * The notification settings screen as its presenter drives it.
 */
public interface NotificationsListener
{
    void showMessagingSettings(@NotNull NotificationSettings.MessagingSettings settingsType);

    void setSettingsEnabled(@NotNull NotificationSettings settingsType, boolean enabled);

    void showSettingsLayout();

    void hideLoading();

    void showSettingsError();

    void showMessagingUnavailable(@NotNull SettingsFailure.MessagingThrowable error);

    void showProgress();

    void revertSettingsToggle(@NotNull SettingsFailure.MessagingThrowable error);
}
