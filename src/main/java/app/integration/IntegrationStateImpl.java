/*
 * Immutable IntegrationState built by laying optional values over a base state. The
 * package-private constructor takes one nullable argument per field plus the base; a non-null
 * argument wins, and a null one is replaced by the matching getter of the base. The base is read
 * only during construction and not kept, so later changes to it are not seen. After that each
 * getter just returns its stored field.
 */
package app.integration;

import app.transactions.model.CheckoutFlow;
import it.subito.transactions.api.IntegrationAction;
import it.subito.transactions.api.common.domain.RetailType;

import org.jetbrains.annotations.NotNull;

public final class IntegrationStateImpl implements IntegrationState {
    private final String actionUrl;
    /**
     * Kept boxed because null is a valid final value here, unlike enabled and visible, which are
     * unboxed.
     */
    private final Boolean badge;
    private final String buttonLabel;
    /**
     * Resolved once in the constructor from the boxed argument or the base.
     */
    private final boolean enabled;
    private final IntegrationAction integrationAction;
    private final CheckoutFlow kind;
    private final String message;
    private final String name;
    private final RetailType retailType;
    private final String subtitle;
    private final boolean visible;

    @Override
    public final Boolean getBadge() {
        return this.badge;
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
        return this.enabled;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    // Each null argument falls back to the corresponding value of the given state.
    IntegrationStateImpl(CheckoutFlow checkoutFlow, IntegrationState integrationState, IntegrationAction integrationAction, String name, String subtitle, String buttonLabel, String message, Boolean enabled, String actionUrl, Boolean visible, Boolean badge, RetailType retailType) {
        // A null base works only when every argument is non-null; the first fallback that reads it
        // throws NullPointerException.
        this.kind = checkoutFlow == null ? integrationState.getKind() : checkoutFlow;
        this.integrationAction = integrationAction == null ? integrationState.getIntegrationAction() : integrationAction;
        this.name = name == null ? integrationState.getName() : name;
        this.subtitle = subtitle == null ? integrationState.getSubtitle() : subtitle;
        this.buttonLabel = buttonLabel == null ? integrationState.getButtonLabel() : buttonLabel;
        this.message = message == null ? integrationState.getMessage() : message;
        // Example: enabled null with a base that is enabled gives true; enabled FALSE gives false
        // whatever the base says.
        this.enabled = enabled != null ? enabled.booleanValue() : integrationState.isEnabled();
        this.actionUrl = actionUrl == null ? integrationState.getActionUrl() : actionUrl;
        // Same rule as enabled: a non-null argument is unboxed, otherwise the base value is
        // copied.
        this.visible = visible != null ? visible.booleanValue() : integrationState.isVisible();
        // The badge stays nullable. If both the badge argument and the base badge are null, the
        // result is null.
        this.badge = badge == null ? integrationState.getBadge() : badge;
        // Example: a null retailType over an EmptyIntegrationState base gives C2C.
        this.retailType = retailType == null ? integrationState.getRetailType() : retailType;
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
