/*
 * Extends VerticalProvider without adding any members of its own.
 */
package it.subito.zalroren.impl.messaging;

import app.vertical.VerticalProvider;

public interface ZalroRenMessagingListener extends VerticalProvider {
}
