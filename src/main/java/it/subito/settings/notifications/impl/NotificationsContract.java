package it.subito.settings.notifications.impl;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface NotificationsContract
{
}
