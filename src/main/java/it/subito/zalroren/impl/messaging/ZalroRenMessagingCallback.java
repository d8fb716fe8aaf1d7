/*
 * Marks a type as a StateSource without adding any members of its own.
 */
package it.subito.zalroren.impl.messaging;

import app.vertical.StateSource;

public interface ZalroRenMessagingCallback extends StateSource {
}
