/*
 * Holds per-action customization entries looked up by the action's name string, plus three model
 * references exposed through getters, and is Serializable as a whole.
 */
package app.dialog;

import app.flow.action.VerificationAction;

import com.solretix.shared.models.exceptions.InvalidInputException;

import java.io.Serializable;
import java.util.HashMap;

public final class ButtonCustomization implements Serializable {

    private AccountActivationModel accountActivationModel;
    private AdDetailLoaderScreenScope screenScope;
    private AdDetailLoaderContentScope contentScope;
    /**
     * Keys are the strings returned by VerificationAction.name(), so lookups go through the name
     * rather than the action object.
     */
    private final HashMap<String, AdInViewState> customizations = new HashMap<>();

    public final AdInViewState getCustomization(VerificationAction verificationAction) throws InvalidInputException {
        // Built on every call, but used only as the cause when the action is null.
        Throwable th = new Throwable("Caught in ButtonCustomization.setButtonCustomization");
        if (verificationAction == null) {
            throw new InvalidInputException("InvalidInputException", th);
        }
        // Returns null both when no entry exists for that name and when the lookup throws, so
        // callers cannot tell the two cases apart.
        try {
            return this.customizations.get(verificationAction.name());
        } catch (Exception unused) {
            return null;
        }
    }

    public final AccountActivationModel getAccountActivationModel() {
        return this.accountActivationModel;
    }

    public final AdDetailLoaderScreenScope getScreenScope() {
        return this.screenScope;
    }

    public final AdDetailLoaderContentScope getContentScope() {
        return this.contentScope;
    }
}
