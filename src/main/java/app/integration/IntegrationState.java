/*
 * Read-only contract for an integration's display and action state: labels and texts, an action
 * with its URL, checkout kind, retail type, and enabled and visible flags. Every reference getter
 * except getBadge is marked @NotNull.
 */
package app.integration;

import app.transactions.model.CheckoutFlow;
import it.subito.transactions.api.IntegrationAction;
import it.subito.transactions.api.common.domain.RetailType;

import org.jetbrains.annotations.NotNull;

public interface IntegrationState {
    /**
     * Boxed and unannotated, so callers must handle null as well as true and false.
     */
    Boolean getBadge();

    @NotNull
    String getButtonLabel();

    @NotNull
    String getMessage();

    @NotNull
    String getName();

    @NotNull
    String getSubtitle();

    @NotNull
    String getActionUrl();

    @NotNull
    IntegrationAction getIntegrationAction();

    @NotNull
    CheckoutFlow getKind();

    @NotNull
    RetailType getRetailType();

    boolean isEnabled();

    boolean isVisible();
}
