/*
 * Declares two Intent factories, plus a nested helper that fills in Kotlin-style default arguments
 * chosen by a bitmask.
 */
package app.transactions.integration;

import android.content.Intent;

import it.subito.transactions.api.IntegrationAction;
import it.subito.transactions.api.IntegrationEntryPoint;
import it.subito.transactions.api.common.domain.RetailType;

import org.jetbrains.annotations.NotNull;

public interface IntegrationIntentFactory {

  @NotNull Intent createIntent(@NotNull final String id, @NotNull final IntegrationEntryPoint entryPoint, final boolean openConversation);

  @NotNull Intent createActionIntent(@NotNull final IntegrationAction action,
      @NotNull final IntegrationEntryPoint entryPoint, @NotNull final RetailType retailType);

  final class TransactionIntents {
    /**
     * Flag value 2 replaces entryPoint with OUTSIDE_MESSAGING, and flag value 4 forces
     * openConversation to false. For example, flags 6 calls createIntent(id, OUTSIDE_MESSAGING,
     * false); value 1 is ignored.
     */
    public static Intent createIntent$default(IntegrationIntentFactory factory, String id, IntegrationEntryPoint entryPoint, boolean openConversation, int flags) {
      return factory.createIntent(id, (flags & 2) != 0 ? IntegrationEntryPoint.OUTSIDE_MESSAGING : entryPoint, (flags & 4) != 0 ? false : openConversation);
    }

    public static Intent createActionIntent$default(IntegrationIntentFactory factory, IntegrationAction action, RetailType retailType, int flags) {
      // entryPoint is always OUTSIDE_MESSAGING, and flag value 4 replaces retailType with C2C;
      // other bits are ignored.
      return factory.createActionIntent(action, IntegrationEntryPoint.OUTSIDE_MESSAGING, (flags & 4) != 0 ? RetailType.C2C : retailType);
    }
  }
}
