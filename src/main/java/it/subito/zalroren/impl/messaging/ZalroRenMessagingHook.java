/*
 * A final ReplyIntentProvider that declares no members of its own.
 */
package it.subito.zalroren.impl.messaging;

import app.reply.ReplyIntentProvider;

public final class ZalroRenMessagingHook implements ReplyIntentProvider {
}
