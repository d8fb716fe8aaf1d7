/*
 * Declares a factory that returns a MessagingHandler for a given non-null type string.
 */
package it.subito.notifications.push.impl.knocker;

import messaging.MessagingHandler;

import org.jetbrains.annotations.NotNull;

public interface KnockerHandlerFactory {
    MessagingHandler createHandler(@NotNull String type);
}
