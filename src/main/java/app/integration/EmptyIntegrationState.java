/*
 * Null-object IntegrationState: every text is the empty string, the badge is null, the kind is
 * UNKNOWN, the retail type is C2C, and the state is neither enabled nor visible. Only the action
 * passed to the package-private constructor differs between instances. IntegrationStateImpl fills
 * each field whose argument is null from a base state, so this object can serve as that base and
 * supply these defaults.
 */
package app.integration;

import app.transactions.model.CheckoutFlow;
import it.subito.transactions.api.IntegrationAction;
import it.subito.transactions.api.common.domain.RetailType;

import org.jetbrains.annotations.NotNull;

public final class EmptyIntegrationState implements IntegrationState {
    private final String actionUrl;
    private final String buttonLabel;
    private final IntegrationAction integrationAction;
    private final CheckoutFlow kind = CheckoutFlow.UNKNOWN;
    private final String message;
    private final String name;
    private final RetailType retailType;
    private final String subtitle;

    @Override
    public final Boolean getBadge() {
        // Null rather than false means no badge value; IntegrationStateImpl passes this null
        // through when its own badge argument is also null.
        return null;
    }

    @NotNull
    @Override
    public final String getActionUrl() {
        return this.actionUrl;
    }

    @NotNull
    @Override
    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    @NotNull
    @Override
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    @Override
    public final String getName() {
        return this.name;
    }

    @NotNull
    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    EmptyIntegrationState(IntegrationAction integrationAction) {
        this.integrationAction = integrationAction;
        this.name = "";
        this.subtitle = "";
        this.buttonLabel = "";
        this.message = "";
        this.actionUrl = "";
        this.retailType = RetailType.C2C;
    }

    @Override
    public final IntegrationAction getIntegrationAction() {
        return this.integrationAction;
    }

    @Override
    @NotNull
    public final CheckoutFlow getKind() {
        return this.kind;
    }

    @Override
    @NotNull
    public final RetailType getRetailType() {
        return this.retailType;
    }
}
