/*
 * Adapts one Function0 class to seven different zero-argument actions. The variant picks the
 * action, and target is cast to the type that branch needs. Cases 0 to 4 return a computed value,
 * while case 5 and the default run an action and return Unit.
 */
package app.ui.callbacks;

import app.session.storage.CredentialStore;

import renravel.ProximityShippingToggle;

import feature.toggles.FeatureFlags;

import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl;
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionModelImpl;
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewIntent;
import it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel;
import it.subito.map.impl.view.AdMapView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewCallbackFunction implements Function0 {
    public final int variant;
    public final Object target;

    /**
     * target must match the type that the chosen variant casts to, or invoke throws
     * ClassCastException; for example, variant 1 needs a CredentialStore.
     */
    public ViewCallbackFunction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                {
                    int stable = AdMapView.$stable;
                    // Returns the dimension resource converted to a whole pixel size for the
                    // view's current display, boxed as an Integer.
                    return ((AdMapView) target).getResources().getDimensionPixelSize(2131165964);
                }
            case 1:
                return CredentialStore.provideValue((CredentialStore) target);
            case 2:
                return ErrorResourcesDelegateImpl.paddingPx((ErrorResourcesDelegateImpl) target);
            case 3:
                // The cast checks only that the result is a List; its element type is not checked.
                return (List) FeatureFlags.toggleValues((ProximityShippingToggle) target);
            case 4:
                return AdInCategorySuggestionModelImpl.buildAnimalCategories((AdInCategorySuggestionModelImpl) target);
            // Sends the privacy-link click intent to the view model and returns Unit so that this
            // case fits Function0.
            case 5:
                ((ComplaintDescriptionViewModel) target).handleIntent(ComplaintDescriptionViewIntent.OnPrivacyLinkClick.instance);
                return Unit.INSTANCE;
            // Any variant from 6 up, or any negative one, treats target as another Function0, runs
            // it, drops its result and returns Unit instead.
            default:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
        }
    }
}
